/*
 * Binds each feedback record to an item_feed_back row. The suggestion text goes straight into its
 * view, while the type icon, the type label and the status label come from FeedBackHandle, using
 * the record's two enums.
 */
package com.lorneria.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.lorneria.R;
import com.lorneria.mine.bean.FeedBackBean;
import com.lorneria.mine.handle.FeedBackHandle;

import java.util.List;

public class FeedBackAdapter extends BaseRecyclerAdapter<FeedBackBean> {
    public FeedBackAdapter(RecyclerView parent, List<FeedBackBean> datas) {
        super(parent, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feed_back;
    }

    @Override
    public void bindData(ItemViewHolder holder, FeedBackBean data, int pos) {
        ImageView img = holder.getView(R.id.feedback_head_img);
        TextView tvType = holder.getView(R.id.feedback_type);
        TextView tvStatu = holder.getView(R.id.feedback_status);
        TextView tvContent = holder.getView(R.id.feedback_content);
        tvContent.setText(data.suggestContent);
        // A null type or status enum clears those views so a recycled row shows no stale values.
        if (data.suggestTypeEnum != null){
            // FeedBackHandle fills both the icon and the type label from the one type enum, so the
            // else branch clears both of them.
            FeedBackHandle.setFeedBackType(img, tvType, data.suggestTypeEnum);
        } else {
            img.setImageDrawable(null);
            tvType.setText("");
        }
        if (data.suggestStatusEnum != null){
            // Status is set independently of type, so one can show while the other is blank.
            FeedBackHandle.setFeedBackStatu(tvStatu, data.suggestStatusEnum);
        } else {
            tvStatu.setText("");
        }
    }
}
