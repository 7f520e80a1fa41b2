/*
 * Shows invoice records as RecyclerView rows, each giving the customer name, status name and
 * invoice type name of one OpenTicketBean. onCreateViewHolder inflates the row layout and wraps it
 * in the inner ViewHolder, which looks up the three text views once. onBindViewHolder then fills
 * those views from the bean at the given position in the inherited list.
 */
package com.lorneria.resicoentp.index.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket_record.bean.OpenTicketBean;

import java.util.List;

public class HomeBotAdapter extends BaseRvAdapter<OpenTicketBean> {

    public HomeBotAdapter(Context context, List<OpenTicketBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_bot, parent, false);
        return new HomeBotAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        OpenTicketBean bean = list.get(position);
        viewHolder.mTvName.setText(bean.getCustomerName());
        viewHolder.mTvState.setText(bean.getStatusName());
        viewHolder.mTvTicketType.setText(bean.getInvoiceTypeName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvState;
        private TextView mTvTicketType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a recycled row only sets text.
            mTvName = itemView.findViewById(R.id.name);
            mTvState = itemView.findViewById(R.id.state_value);
            mTvTicketType = itemView.findViewById(R.id.ticket_type);
        }
    }


}
