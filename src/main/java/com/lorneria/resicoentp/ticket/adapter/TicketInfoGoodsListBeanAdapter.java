/*
 * Shows a list of invoices. Each row has a title with its ordinal, its total formatted by
 * StringUtil.moneyToString, an optional remark, and a nested list of its line items rendered by
 * ContenGoodsMainAdapter. Whether remarks appear is one flag for the whole adapter;
 * setmIsShowRemark changes it and rebinds every row.
 */
package com.lorneria.resicoentp.ticket.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket.widget.RemarkView;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.List;

public class TicketInfoGoodsListBeanAdapter extends BaseRvAdapter<ContenGoodsListBean> {

    /**
     * These two fields are overwritten on each bind, so they always point at the row bound most
     * recently, not at a particular invoice.
     */
    private RecyclerView myRecyclerView;
    private ContenGoodsMainAdapter contenGoodsAdapter;
    private boolean mIsShowRemark; // 是否显示备注信息

    public TicketInfoGoodsListBeanAdapter(Context context, List<ContenGoodsListBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ticket_info_main_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ContenGoodsListBean contenGoodsListBean = list.get(position);
        // The page number is written into the bean from the position, so it follows the current
        // order: position 0 stores 1, which StringUtil.toChinese turns into the number in the
        // title.
        contenGoodsListBean.setPageNum(position + 1);
        //第几张票
        viewHolder.tvOpenTicketNumber.setText("第" + StringUtil.toChinese(String.valueOf(contenGoodsListBean.getPageNum())) + "张发票");

        viewHolder.tvOpenTicketMoney.setText(StringUtil.moneyToString(contenGoodsListBean.getMoney()));
        // Visibility is set in both branches because holders are recycled and may carry the
        // previous row's state.
        if (mIsShowRemark){
            viewHolder.mViewRemark.setRemark(contenGoodsListBean.getRemark(),false);
            viewHolder.mViewRemark.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mViewRemark.setVisibility(View.GONE);
        }
        // A null content list hides the inner list; an empty list still shows it, with no rows.
        if (contenGoodsListBean.getContentList() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            viewHolder.rvGoodsItem.setLayoutManager(linearLayoutManager);

            // A fresh ContenGoodsMainAdapter is built on each bind over this invoice's own item
            // list, so its binding can rewrite the names stored in those item beans.
            contenGoodsAdapter = new ContenGoodsMainAdapter(context, contenGoodsListBean.getContentList());
            myRecyclerView = viewHolder.rvGoodsItem;
            // Nested scrolling is turned off so the items scroll together with the outer invoice
            // list.
            viewHolder.rvGoodsItem.setNestedScrollingEnabled(false);
            viewHolder.rvGoodsItem.setAdapter(contenGoodsAdapter);

            viewHolder.rvGoodsItem.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rvGoodsItem.setVisibility(View.GONE);
        }
    }

    public void setmIsShowRemark(boolean mIsShowRemark) {
        this.mIsShowRemark = mIsShowRemark;
        // Rebinds all rows so the new flag takes effect at once.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOpenTicketNumber;
        private RecyclerView rvGoodsItem;
        private TextView tvOpenTicketMoney;
        private RemarkView mViewRemark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOpenTicketNumber = itemView.findViewById(R.id.tv_open_ticket_number);
            rvGoodsItem = itemView.findViewById(R.id.rv_goods_item);
            tvOpenTicketMoney = itemView.findViewById(R.id.tv_open_ticket_money);
            mViewRemark = (RemarkView) itemView.findViewById(R.id.view_remark);
        }
    }
}
