/*
 * Binds invoice rows on the home screen: the enterprise name, the current node label (empty when
 * there is no node), a ticket-type word, and a node-status label whose color comes from
 * TicketListHandel.getStatusColor.
 */
package com.lorneria.home.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.lorneria.R;
import com.lorneria.common.enums.ParkInvoiceTypeEnum;
import com.lorneria.common.widget.TextViewCorners;
import com.lorneria.ticket.bean.InvoiceListBean;
import com.lorneria.ticket.handle.TicketListHandel;

import java.util.List;

public class HomeBotAdapter extends BaseRecyclerAdapter<InvoiceListBean> {


    public HomeBotAdapter(RecyclerView recyclerView, List<InvoiceListBean> list) {
        super(recyclerView, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_bot;
    }

    @Override
    public void bindData(ItemViewHolder holder, InvoiceListBean data, int position) {
        ((TextView) holder.getView(R.id.name)).setText(data.getEntpName());
        ((TextView) holder.getView(R.id.node_name))
                .setText(data.getNode() == null ? "" : data.getNode().getLabel());

        TextView tvTicketType = holder.getView(R.id.tv_ticket_type);
        // Compares the invoice type's value with the keys of ParkInvoiceTypeEnum TYPE_1 and
        // TYPE_2, giving 普票 or 专票; a null type or any other value clears the text, which also
        // resets recycled rows.
        if (data.getInvoiceType() != null && data.getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_1.getKey())) {
            tvTicketType.setText("普票");
        } else if (data.getInvoiceType() != null && data.getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_2.getKey())) {
            tvTicketType.setText("专票");
        } else {
            tvTicketType.setText("");
        }

        TextViewCorners nodeState = holder.getView(R.id.node_state);
        nodeState.setText(data.getNodeStatus() != null ? data.getNodeStatus().getLabel() : "");
        // The color is looked up even when the status is null, while the label falls back to an
        // empty string.
        nodeState.setTextColor(TicketListHandel.getStatusColor(data.getNodeStatus()));

    }
}
