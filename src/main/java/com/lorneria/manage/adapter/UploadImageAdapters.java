/*
 * Shows uploaded images in square cells of a settable width (default x_60dp), with each image
 * decoded a little smaller than its cell. Entries starting with "http" load as URLs and other
 * entries load as file paths. With editing on, a delete icon removes the entry, redraws the list
 * and reports the old position to the DeleteListener. setSupportEdit redraws at once, while
 * setWidth and setErrorImgResource only show on the next bind.
 */
package com.lorneria.manage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.lorneria.R;

import java.io.File;
import java.util.List;

public class UploadImageAdapters extends BaseRecyclerAdapter<String> {
    private boolean isSupportEdit = true;
    private Context mCtx;
    private int errorImgResource = 0;
    private DeleteListener mListener;
    /**
     * Cell side length in pixels, read once when the adapter is built.
     */
    private int width = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_60dp);

    public UploadImageAdapters(RecyclerView recyclerView, List<String> datas, DeleteListener listener) {
        super(recyclerView, datas);
        this.mListener = listener;
        mCtx = recyclerView.getContext();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_upload_img;
    }

    @Override
    public void bindData(ItemViewHolder holder, String data, final int pos) {

        // The root view's layout params are overwritten on every bind, so a changed width reaches
        // each cell as it is rebound.
        holder.getParentView().getLayoutParams().width = width;
        holder.getParentView().getLayoutParams().height = width;

        ImageOption option = ImageUtil.getDefaultImageOption();
        // Leaves an x_8dp margin, so if width were 120 px and x_8dp were 16 px, the image would be
        // decoded at 104 by 104 px.
        option.resize_x = width - ResourcesUtil.getDimensionPixelOffset(R.dimen.x_8dp);
        option.resize_y = option.resize_x;
        if (errorImgResource != 0) {
            option.mErrorDrawable = errorImgResource;
        }
        if (!TextUtils.isEmpty(data) && data.startsWith("http")) {//网络图片
            ImageUtil.display(mCtx, data, (ImageView) holder.getView(R.id.upload_img), option);
        } else {
            File file = null;
            try {
                // A null entry throws NullPointerException here, which is caught and leaves file
                // null for display.
                file = new File(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageUtil.display(mCtx, file, (ImageView) holder.getView(R.id.upload_img), option);
        }
        if (isSupportEdit) {
            holder.getView(R.id.upload_delete).setVisibility(View.VISIBLE);
            holder.getView(R.id.upload_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the bind-time position, then redraws so the remaining rows get
                    // listeners with their new positions.
                    mDatas.remove(pos);
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.delete(pos);
                    }
                }
            });
        } else {
            holder.getView(R.id.upload_delete).setVisibility(View.GONE);
        }

    }

    public interface DeleteListener {
        void delete(int pos);
    }

    /**
     * Does not notify the adapter, so call it before items bind or refresh afterwards.
     */
    public void setWidth(int widths) {
        this.width = widths;
    }
    public void setSupportEdit(boolean supportEdit) {
        isSupportEdit = supportEdit;
        notifyDataSetChanged();
    }

    public void setErrorImgResource(int errorRes) {
        this.errorImgResource = errorRes;
    }
}
