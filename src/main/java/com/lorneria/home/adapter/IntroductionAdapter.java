/*
 * Shows one card per introduction item, with its title and a cover image loaded from the cover
 * file's preview URL. A play button opens the item's video by its preview URL, with the title as
 * the caption. Each item needs both a cover file and a video file, because their preview URLs are
 * read without checks.
 */
package com.lorneria.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.image.ImageUtil;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.home.bean.IntroductionBean;

import java.util.List;

/**
 * @desc:系统介绍
 */
public class IntroductionAdapter extends BaseRecyclerAdapter<IntroductionBean> {

    private Context mCtx;

    public IntroductionAdapter(RecyclerView recyclerView, List<IntroductionBean> mDatas) {
        super(recyclerView, mDatas);
        // Kept so the image loader can be given a context on every bind.
        mCtx = recyclerView.getContext();
    }

    @Override
    public void bindData(ItemViewHolder holder, IntroductionBean item, int position) {

        ((TextView) holder.getView(R.id.tv_name)).setText(item.getTitle());
        // The click handler captures this item, and it is reassigned on every bind, so a recycled
        // row always plays the video of the item it currently shows.
        holder.getView(R.id.btn_play_video).setOnClickListener(v -> {
            PreviewUtils.goVideo(item.getVideoFile().getPreviewUrl(),item.getTitle());
        });
        ImageUtil.display(mCtx, item.getCoverFile().getPreviewUrl(), ((ImageView) holder.getView(R.id.img_introduction)));

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_introdution;
    }
}
