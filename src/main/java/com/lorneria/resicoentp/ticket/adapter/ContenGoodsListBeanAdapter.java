/*
 * Shows one card per invoice, each holding a nested list of that invoice's goods drawn by
 * ContenGoodsAdapter. Binding numbers each card from its position, shows its total and remark, and
 * builds a fresh inner adapter from the card's content list. Inner item taps and close taps are
 * forwarded to listeners set on this outer adapter, while add, delete and remark taps on the card
 * go to their own listeners with the card's bean. contenGoodsAdapter and myRecyclerView are
 * overwritten on every bind, so they point at the inner adapter and list of whichever card was
 * bound last.
 */
package com.lorneria.resicoentp.ticket.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket.widget.RemarkView;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.List;

public class ContenGoodsListBeanAdapter extends BaseRvAdapter<ContenGoodsListBean> {
    private OnItemClickListener<ContenGoodsBean> mItemClickListener;
    private OnItemClickListener<ContenGoodsBean> mCloseGoodsClickListener;
    private OnItemClickListener<ContenGoodsListBean> mItemAddClickListener;
    private OnItemClickListener<ContenGoodsListBean> mItemDelClickListener;
    private OnItemClickListener<ContenGoodsListBean> mItemRemarkListener;
    /**
     * Defaults to false and is passed to each inner adapter at bind time, so items hide their
     * category row unless setShowNode(true) is called before the cards are bound.
     */
    private boolean isShowNode;
    private ContenGoodsAdapter contenGoodsAdapter;

    public ContenGoodsListBeanAdapter(Context context, List<ContenGoodsListBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_ticket_info_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ContenGoodsListBean contenGoodsListBean = list.get(position);
        // The page number is rewritten from the current position on each bind, so cards are
        // renumbered when rebound after a removal. Position 0 gives page 1.
        contenGoodsListBean.setPageNum(position + 1);
        viewHolder.tvOpenTicketNumber.setText("第" +
                StringUtil.toChinese(String.valueOf(contenGoodsListBean.getPageNum())) + "张发票");
        viewHolder.tvOpenTicketMoney.setText(StringUtil.moneyToString(contenGoodsListBean.getMoney()));

        viewHolder.mRemarkView.setRemark(contenGoodsListBean.getRemark());

        // When the card has no content list, the inner list is hidden and the shared inner adapter
        // field keeps its previous value.
        if (contenGoodsListBean.getContentList() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            viewHolder.rvGoodsItem.setLayoutManager(linearLayoutManager);
            // A new inner adapter wraps this card's content list on every bind. Only the node flag
            // is passed on, so the close icon keeps its default visible state.
            contenGoodsAdapter = new ContenGoodsAdapter(context, contenGoodsListBean.getContentList());
            contenGoodsAdapter.setShowNode(isShowNode);
            myRecyclerView = viewHolder.rvGoodsItem;
            // Nested scrolling is turned off so the inner list moves with the outer list instead
            // of scrolling on its own.
            viewHolder.rvGoodsItem.setNestedScrollingEnabled(false);
            viewHolder.rvGoodsItem.setAdapter(contenGoodsAdapter);
            contenGoodsAdapter.setItemClickListener(new OnItemClickListener<ContenGoodsBean>() {
                @Override
                public void onItemClick(View view, ContenGoodsBean contenGoodsBean) {
                    // Forwarded without a null check, so setItemClickListener and
                    // setColseGoodsClickListener must be called before goods are tapped.
                    mItemClickListener.onItemClick(view, contenGoodsBean);
                }
            });
            contenGoodsAdapter.setColseGoodsClickListener(new OnItemClickListener<ContenGoodsBean>() {
                @Override
                public void onItemClick(View view, ContenGoodsBean contenGoodsBean) {
                    mCloseGoodsClickListener.onItemClick(view, contenGoodsBean);
                }
            });
            viewHolder.rvGoodsItem.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rvGoodsItem.setVisibility(View.GONE);
        }
        // Cards whose bean reports isMax hide the add button.
        if (contenGoodsListBean.isMax()) {
            viewHolder.tvAddGoods.setVisibility(View.GONE);
        } else {
            viewHolder.tvAddGoods.setVisibility(View.VISIBLE);
        }
        // Add and delete taps pass the card's bean without a null check, so both listeners must be
        // set first. The remark tap below is the only one guarded against a missing listener.
        viewHolder.tvAddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemAddClickListener.onItemClick(v, contenGoodsListBean);
            }
        });

        viewHolder.tvDelGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemDelClickListener.onItemClick(v, contenGoodsListBean);
            }
        });

        viewHolder.mRemarkView.setOnClickListener(view -> {
            if (mItemRemarkListener != null) {
                mItemRemarkListener.onItemClick(view, contenGoodsListBean);
            }
        });
    }

    /**
     * 设置是否显示
     */
    public void setShowNode(boolean isShow) {
        isShowNode = isShow;
    }

    /**
     * Notifies the inner adapter from the most recent bind, which may belong to a different card
     * than listPosition. It then rebinds card listPosition, which builds a new inner adapter from
     * that card's content list. At least one card with a content list must have been bound, or
     * contenGoodsAdapter is null.
     */
    public void myNotifyDataSetChanged(int listPosition, int position) {
        contenGoodsAdapter.notifyItemChanged(position);
        notifyItemChanged(listPosition);
    }

    /**
     * Only rebinds the card at listPosition, rebuilding its inner list from the card's current
     * content list. The item must already be gone from that list for its row to disappear.
     */
    public void myNotifyItemRemoved(int listPosition, int position) {
        notifyItemChanged(listPosition);
    }


    /**
     * Returns the inner RecyclerView of the card bound last, or null before any card with a
     * content list is bound.
     */
    public RecyclerView getMyRecyclerView() {
        return myRecyclerView;
    }

    private RecyclerView myRecyclerView;

    public ContenGoodsAdapter getContenGoodsAdapter() {
        return contenGoodsAdapter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RemarkView mRemarkView;
        private TextView tvOpenTicketNumber;
        private TextView tvAddGoods;
        private LinearLayout llAddGoods;
        private TextView tvOpenTicketMoney;
        private TextView tvDelGoods;
        private RecyclerView rvGoodsItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOpenTicketNumber = itemView.findViewById(R.id.tv_open_ticket_number);
            tvAddGoods = itemView.findViewById(R.id.tv_add_goods);
            llAddGoods = itemView.findViewById(R.id.ll_add_goods);
            tvOpenTicketMoney = itemView.findViewById(R.id.tv_open_ticket_money);
            tvDelGoods = itemView.findViewById(R.id.tv_del_goods);
            rvGoodsItem = itemView.findViewById(R.id.rv_goods_item);
            mRemarkView = itemView.findViewById(R.id.view_remark);
        }
    }

    /**
     * 商品关闭监听
     */
    public void setColseGoodsClickListener(OnItemClickListener<ContenGoodsBean> colseGoodsClickListener) {
        mCloseGoodsClickListener = colseGoodsClickListener;
    }

    public void setItemClickListener(OnItemClickListener<ContenGoodsBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setItemAddClickListener(OnItemClickListener<ContenGoodsListBean> listener) {
        mItemAddClickListener = listener;
    }

    public void setItemDelClickListener(OnItemClickListener<ContenGoodsListBean> listener) {
        mItemDelClickListener = listener;
    }

    public void setRemarkListener(OnItemClickListener<ContenGoodsListBean> listener) {
        mItemRemarkListener = listener;
    }
}
