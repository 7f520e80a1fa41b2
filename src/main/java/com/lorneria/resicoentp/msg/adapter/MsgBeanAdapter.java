/*
 * Binds a list of MsgBean items to RecyclerView rows built from the item_msg layout.
 * onCreateViewHolder inflates a row, and its ViewHolder finds the title, time, summary and
 * unread-dot views once. onBindViewHolder fills those views for the item at each position and
 * shows the red dot only when readStatus is 0. A tap on a row is forwarded to the listener set
 * through setItemClickListener, if one is set.
 */
package com.lorneria.resicoentp.msg.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.msg.bean.MsgBean;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.List;

public class MsgBeanAdapter extends BaseRvAdapter<MsgBean> {
    /**
     * Null until setItemClickListener is called, and taps are ignored while it is null. It is read
     * at tap time, so a listener set after binding still receives taps.
     */
    private BaseRvAdapter.OnItemClickListener<MsgBean> mItemClickListener;
    public MsgBeanAdapter(Context ctx, List<MsgBean> list) {
        super(ctx, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final MsgBean msgBean = list.get(position);
        mHolder.tvMsgTitle.setText(msgBean.getContentTitle());
        mHolder.tvMsgTime.setText(msgBean.getCreateTime());
        mHolder.tvMsgContent.setText(msgBean.getSummary());
        TextViewFonts.setFonts(mHolder.tvMsgTitle);
        // Any readStatus other than 0 hides the dot. Both branches set visibility because a
        // recycled holder keeps the previous row's state.
        if (msgBean.getReadStatus() == 0) {
            mHolder.viewRed.setVisibility(View.VISIBLE);
        } else {
            mHolder.viewRed.setVisibility(View.GONE);
        }
        // A new listener is made on each bind and captures this position's bean, so a recycled row
        // reports its current item.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, msgBean);
                }
            }
        });
    }

    public void setItemClickListener(BaseRvAdapter.OnItemClickListener<MsgBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvMsgContent;
        private TextView tvMsgTime;
        private TextView tvMsgTitle;
        private View viewRed;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMsgContent = (TextView) itemView.findViewById(R.id.tv_msg_content);
            tvMsgTime = (TextView) itemView.findViewById(R.id.tv_msg_time);
            tvMsgTitle = (TextView) itemView.findViewById(R.id.tv_msg_title);
            viewRed = itemView.findViewById(R.id.view_red);
        }
    }
}
