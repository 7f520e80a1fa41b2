/*
 * Shows uploaded images as thumbnails, loading strings starting with "http" as URLs and anything
 * else as local file paths. While modification is enabled, each thumbnail has a delete icon that
 * removes the entry, redraws the list and reports the old position to the DeleteListener.
 * enableModify toggles that icon and redraws, while an error image set through setErrorImgResource
 * only takes effect on the next bind.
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

public class UploadImageAdapter extends BaseRecyclerAdapter<String> {

    private boolean mEnableModify = true;

    private Context mCtx;

    /**
     * Zero means keep the default option's error drawable.
     */
    private int errorImgResource = 0;

    private DeleteListener mListener;

    public UploadImageAdapter(RecyclerView recyclerView, List<String> datas, DeleteListener listener) {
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
        ImageOption option = ImageUtil.getDefaultImageOption();
        // Thumbnails are decoded at a square x_50dp size.
        option.resize_x = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_50dp);
        option.resize_y = option.resize_x;
        if (errorImgResource != 0) {
            option.mErrorDrawable = errorImgResource;
        }
        if (!TextUtils.isEmpty(data) && data.startsWith("http")) {//网络图片
            ImageUtil.display(mCtx, data, (ImageView) holder.getView(R.id.upload_img), option);
        } else {
            File file = null;
            try {
                // A null entry makes new File throw NullPointerException, which is caught, so
                // display then gets a null file. An empty entry is not a URL and also ends up
                // here.
                file = new File(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageUtil.display(mCtx, file, (ImageView) holder.getView(R.id.upload_img), option);
        }
        if (mEnableModify) {
            holder.getView(R.id.upload_delete).setVisibility(View.VISIBLE);
            holder.getView(R.id.upload_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time; the full redraw then rebinds
                    // every remaining row with its current position.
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

    public void enableModify(boolean enable) {
        mEnableModify = enable;
        notifyDataSetChanged();
    }

    public void setErrorImgResource(int errorRes) {
        this.errorImgResource = errorRes;
    }
}
