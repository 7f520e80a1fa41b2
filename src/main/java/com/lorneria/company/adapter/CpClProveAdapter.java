/*
 * Shows each cancellation proof item as a tip text plus an image loaded from its file id. Tapping
 * the image resolves the file id to preview URLs through PreviewUtils and then opens a preview.
 * Items with no file id show a placeholder and cannot be tapped.
 */
package com.lorneria.company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.bean.FileBean;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.company.bean.CancelFileA;

import java.util.ArrayList;
import java.util.List;

/**
 * Company  注销申请证明材料的图片适配器
 */
public class CpClProveAdapter extends BaseRecyclerAdapter<CancelFileA> {

    private Context mContext;

    public CpClProveAdapter(RecyclerView rv, List<CancelFileA> values) {
        super(rv, values);
        // Keeps the RecyclerView's context for image loading and for file URL lookups inside click
        // handlers.
        mContext = rv.getContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_company_cancel_prove;
    }

    @Override
    public void bindData(ItemViewHolder holder, CancelFileA item, int position) {
        ((TextView) holder.getView(R.id.cancel_prove_tip_name)).setText(item.getTips());
        ImageView img = (ImageView) holder.getView(R.id.cancel_prove_img);
        ImageOption options = ImageUtil.getDefaultImageOption();
        // The same placeholder serves as both the loading image and the error image, so a failed
        // load looks like an empty slot.
        options.mDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
        options.mErrorDrawable = R.mipmap.ic_empty_bg_bgcolor_43;

        if (!TextUtils.isEmpty(item.getFileId())) {
            PreviewUtils.display(mContext, item.getFileId(), img, options);
        } else {
            // The listener is cleared because holders are reused. Without this, an empty item
            // would keep the previous item's click handler and open the wrong file.
            img.setImageResource(R.mipmap.ic_empty_bg_bgcolor_43);
            img.setOnClickListener(null);
            return;
        }

        img.setOnClickListener(v -> {
            PreviewUtils.getFileUrlFromId(mContext, item.getFileId(), new PreviewUtils.IFileUrlCallback() {
                @Override
                public void onGetSuccess(ArrayList<FileBean> datas) {
                    // A first URL ending in ".pdf" goes to the single-URL preview with no source
                    // view. Any other result, including a null or empty list, goes to the image
                    // preview with the ImageView and the full list.
                    if (datas != null && !datas.isEmpty() && datas.get(0) != null && !TextUtils.isEmpty(datas.get(0).getPreviewUrl()) && datas.get(0).getPreviewUrl().endsWith(".pdf")) {
                        PreviewUtils.goPreview(null,datas.get(0).getPreviewUrl());
                    } else {
                        PreviewUtils.goPreview(img, datas);
                    }
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.show(msg);
                }
            });
        });
    }
}
