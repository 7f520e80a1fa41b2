/*
 * Binds messages to item_msg_center rows with a bold title, a summary and the send time. A red dot
 * shows on the title of any message not marked read.
 */
package com.lorneria.mine.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.DateUtils;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.mine.bean.MsgListBean;
import com.widget.text.NumberTextView;

import java.util.List;

public class MsgCenterAdapter extends BaseRecyclerAdapter<MsgListBean> {
    public MsgCenterAdapter(RecyclerView parent, List<MsgListBean> datas) {
        super(parent, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_center;
    }

    @Override
    public void bindData(ItemViewHolder holder, MsgListBean data, int pos) {
        NumberTextView tvTitle = holder.getView(R.id.tv_title);
        TextStyleUtil.setBold(tvTitle);
        tvTitle.setText(data.getTitle());
        // Only a read flag whose value is 1 counts as read; a null flag or any other value shows
        // the dot.
        if (data.getReadFlag() != null && data.getReadFlag().getValue() == 1) {
            tvTitle.setRedTips(false);
        } else {
            tvTitle.setRedTips(true, false);
        }
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(data.getSummary());
        TextView tvTime = holder.getView(R.id.tv_date);
        tvTime.setText(DateUtils.formatDate(data.getSendDate(), "yyyy-MM-dd HH:mm"));
    }


    /**
     * Marks the message at pos as read in the local data and redraws, so the dot disappears.
     * Positions outside the data range are ignored.
     */
    public void readPos(int pos){
        if(pos < 0 || pos >= getDataCount()) return;
        mDatas.get(pos).getReadFlag().setValue(1);
        notifyDataSetChanged();
    }
}
