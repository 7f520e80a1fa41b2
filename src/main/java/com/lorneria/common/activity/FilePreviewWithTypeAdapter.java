/*
 * Shows each FileBean as a row whose left icon depends on its mime type, compared
 * case-insensitively with extensions such as XLS or PNG. bindData turns a null type into "" first,
 * and the click handler reads the same field. Clicking an office or PDF row fetches that one
 * file's record and opens its preview URL. Clicking an image row fetches the record and passes the
 * result list to the image preview with a placeholder view; clicking any other type does nothing.
 */
package com.lorneria.common.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.bean.FileBean;
import com.base.utils.StringUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.widget.item.MulItemConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public class FilePreviewWithTypeAdapter extends BaseRecyclerAdapter<FileBean> {
    /**
     * Taken from the RecyclerView so the click callbacks can start requests and build views.
     */
    private Context mCtx;

    public FilePreviewWithTypeAdapter(RecyclerView recyclerView, List<FileBean> data) {
        super(recyclerView, data);
        this.mCtx = recyclerView.getContext();
        setOnItemClickListener((item, pos) -> {
            // Types are uppercased before comparison, so "pdf", "Pdf" and "PDF" all take the
            // document branch.
            if (TextUtils.equals(item.getMimeType().toUpperCase(), "XLS") ||
                    TextUtils.equals(item.getMimeType().toUpperCase(), "XLSX") ||
                    TextUtils.equals(item.getMimeType().toUpperCase(), "DOC") ||
                    TextUtils.equals(item.getMimeType().toUpperCase(), "DOCX") ||
                    TextUtils.equals(item.getMimeType().toUpperCase(), "PPT") ||
                    TextUtils.equals(item.getMimeType().toUpperCase(), "PPTX") ||
                    TextUtils.equals(item.getMimeType().toUpperCase(), "PDF")) {
                // Only the clicked file is resolved, as a one-element id list.
                List<String> fileIds = new ArrayList<>();
                fileIds.add(item.getId());
                PreviewUtils.getFileUrlsFromIds(mCtx, fileIds, new PreviewUtils.IFileUrlCallback() {
                    @Override
                    public void onGetSuccess(ArrayList<FileBean> list) {
                        // Takes the first record of the result and opens its preview URL with no
                        // source view.
                        PreviewUtils.goPreview(null, list.get(0).getPreviewUrl());
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            } else if (TextUtils.equals(item.getMimeType().toUpperCase(), "JPG") ||
                    TextUtils.equals(item.getMimeType().toUpperCase(), "JPEG") ||
                    TextUtils.equals(item.getMimeType().toUpperCase(), "PNG")) {
                List<String> fileIds = new ArrayList<>();
                fileIds.add(item.getId());
                PreviewUtils.getFileUrlsFromIds(mCtx, fileIds, new PreviewUtils.IFileUrlCallback() {
                    @Override
                    public void onGetSuccess(ArrayList<FileBean> list) {
                        // A placeholder image view showing ic_empty serves as the source view for
                        // the image preview, which receives the whole result list.
                        ImageView imageView = new ImageView(mCtx);
                        imageView.setImageResource(R.mipmap.ic_empty);
                        PreviewUtils.goPreview(imageView, list);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_file_preview_with_type;
    }

    @Override
    public void bindData(ItemViewHolder holder, FileBean itemData, int pos) {
        // A missing type counts as an unrecognised one, here and on click.
        if (itemData.getMimeType() == null) itemData.setMimeType("");
        MulItemConstraintLayout micl = (MulItemConstraintLayout) holder.getView(R.id.mul_item);
        micl.setText(StringUtil.nullToDefaultStr(itemData.getName()));
        // Known office, PDF and image types get a matching left icon and no right image (0); e.g.
        // "docx" uppercases to "DOCX" and gets the Word icon.
        if (TextUtils.equals(itemData.getMimeType().toUpperCase(), "XLS") ||
                TextUtils.equals(itemData.getMimeType().toUpperCase(), "XLSX")) {
            micl.setLeftImg(R.mipmap.icon_file_excel);
            micl.setRightImg(0);
        } else if (TextUtils.equals(itemData.getMimeType().toUpperCase(), "DOC") ||
                TextUtils.equals(itemData.getMimeType().toUpperCase(), "DOCX")) {
            micl.setLeftImg(R.mipmap.icon_file_word);
            micl.setRightImg(0);
        } else if (TextUtils.equals(itemData.getMimeType().toUpperCase(), "PPT") ||
                TextUtils.equals(itemData.getMimeType().toUpperCase(), "PPTX")) {
            micl.setLeftImg(R.mipmap.icon_file_ppt);
            micl.setRightImg(0);
        } else if (TextUtils.equals(itemData.getMimeType().toUpperCase(), "PDF")) {
            micl.setLeftImg(R.mipmap.icon_file_pdf);
            micl.setRightImg(0);
        } else if (TextUtils.equals(itemData.getMimeType().toUpperCase(), "JPG") ||
                TextUtils.equals(itemData.getMimeType().toUpperCase(), "JPEG") ||
                TextUtils.equals(itemData.getMimeType().toUpperCase(), "PNG")) {
            micl.setLeftImg(R.mipmap.icon_file_jpg);
            micl.setRightImg(0);
        } else {
            // Every other type, including the "" set for a missing one, gets the archive icon plus
            // a right-hand mark, and its row does nothing when clicked.
            micl.setLeftImg(R.mipmap.icon_file_zip);
            micl.setRightImg(R.mipmap.icon_file_zip_mark);
        }
    }
}
