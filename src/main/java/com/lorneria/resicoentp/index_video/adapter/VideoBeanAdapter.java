/*
 * Shows a list of VideoBean items in a RecyclerView, each row inflated from item_video with a
 * title image and a background image. onCreateViewHolder builds the holder, and onBindViewHolder
 * fills it from list. onBindViewHolder also attaches a click handler that passes the clicked bean
 * to whichever listener setItemClickListener stored last.
 */
package com.lorneria.resicoentp.index_video.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.index_video.bean.VideoBean;

import java.util.List;

public class VideoBeanAdapter extends BaseRvAdapter<VideoBean> {

    private OnItemClickListener<VideoBean>                  mItemClickListener;

    public VideoBeanAdapter(Context context, List<VideoBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder;
        // there is a single view type.
        ViewHolder viewHolder = (ViewHolder) holder;
        final VideoBean videoBean = list.get(position);
        viewHolder.ivTitle.setImageResource(videoBean.getTitleImgId());
        viewHolder.ivVideoBg.setImageResource(videoBean.getBackImgId());
        // A new listener is set on every bind, so a recycled row reports the bean it now shows,
        // not an earlier one. The null check runs at click time, so a listener set after binding
        // still takes effect.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(view, videoBean);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivVideoBg;
        private ImageView ivTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivVideoBg = (ImageView) itemView.findViewById(R.id.iv_video_bg);
            ivTitle = (ImageView) itemView.findViewById(R.id.iv_title);
        }
    }

    public void setItemClickListener(OnItemClickListener<VideoBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

}
