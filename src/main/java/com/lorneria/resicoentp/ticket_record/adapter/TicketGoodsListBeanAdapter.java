/*
 * Shows a list of ContenGoodsListBean invoices. Each row has an amount, an ordinal heading, a
 * remark view, and a nested RecyclerView of goods that is rebuilt on every bind through
 * ContenGoodsAdapter. Selection and collapse state live on each bean (isSelect, isShowLine).
 * Tapping the number area flips isShowLine and rebinds that row. Tapping the select area only
 * passes the bean to the select listener, so that listener must change isSelect and notify on its
 * own. getSelectedArray reads the page numbers of the selected beans, and the remark flag applies
 * to every row.
 */
package com.lorneria.resicoentp.ticket_record.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket.adapter.ContenGoodsAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket.widget.RemarkView;
import com.lorneria.resicoentp.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description :开票待对接人已开做废列表
 */
public class TicketGoodsListBeanAdapter extends BaseRvAdapter<ContenGoodsListBean> {
    /**
     * Set only by the three-argument constructor and passed to every nested goods adapter.
     */
    private boolean mIsReject = false;
    private BaseRvAdapter.OnItemClickListener<ContenGoodsListBean> mItemSelectClickListener;
    private BaseRvAdapter.OnItemClickListener<ContenGoodsListBean> mItemClickListener;

    /**
     * Reassigned on each bind that has a non-null content list, so it holds only the nested
     * adapter created most recently.
     */
    private ContenGoodsAdapter contenGoodsAdapter;
    /**
     * Read on every bind; its setter rebinds all rows so a change shows at once.
     */
    private boolean mIsShowRemark;      //是否显示发票备注

    public TicketGoodsListBeanAdapter(Context context, List<ContenGoodsListBean> list) {
        super(context, list);
    }

    public TicketGoodsListBeanAdapter(Context context, List<ContenGoodsListBean> list, boolean isReject) {
        super(context, list);
        mIsReject = isReject;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_tick_cancel_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ContenGoodsListBean ticketGoodsListBean = list.get(position);
        viewHolder.tvOpenTicketMoney.setText("发票金额："+StringUtil.moneyToString(ticketGoodsListBean.getMoney()));
        // The page number is turned into a string and converted by StringUtil.toChinese before it
        // goes into the ordinal heading.
        viewHolder.tvOpenTicketNumber.setText("第" + StringUtil.toChinese(String.valueOf(ticketGoodsListBean.getPageNum())) + "张发票");
        viewHolder.mViewRemark.setRemark(ticketGoodsListBean.getRemark(),false);

        //发票商品列表
        if (ticketGoodsListBean.getContentList() != null) {
            // A new layout manager and adapter are made on each bind so a recycled holder never
            // shows another invoice's goods. Turning off nested scrolling keeps the inner list
            // from scrolling apart from the outer one.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            viewHolder.rvGoodsItem.setLayoutManager(manager);
            contenGoodsAdapter = new ContenGoodsAdapter(context, ticketGoodsListBean.getContentList(), mIsReject);
            contenGoodsAdapter.setShowClose(false);      //隐藏X号
            viewHolder.rvGoodsItem.setNestedScrollingEnabled(false);
            viewHolder.rvGoodsItem.setAdapter(contenGoodsAdapter);
            contenGoodsAdapter.setItemClickListener(new OnItemClickListener<ContenGoodsBean>() {
                @Override
                public void onItemClick(View view, ContenGoodsBean contenGoodsBean) {

                }
            });
            contenGoodsAdapter.setColseGoodsClickListener(new OnItemClickListener<ContenGoodsBean>() {
                @Override
                public void onItemClick(View view, ContenGoodsBean contenGoodsBean) {
                }
            });
            // This visibility is set again by the collapse block below, which decides visibility
            // in both of its branches.
            viewHolder.rvGoodsItem.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rvGoodsItem.setVisibility(View.GONE);
        }
        //是否选中该发票
        if (ticketGoodsListBean.isSelect()) {
            viewHolder.ivTicketNum.setImageResource(R.mipmap.icon_selection);
        } else {
            viewHolder.ivTicketNum.setImageResource(R.mipmap.icon_selection_not);
        }

        //是否收起商品列表
        if (ticketGoodsListBean.isShowLine()) {
            viewHolder.ivGoodsList.setImageResource(R.mipmap.drop_right_arrow);
            viewHolder.vwLine.setVisibility(View.VISIBLE);
            viewHolder.rvGoodsItem.setVisibility(View.GONE);
            viewHolder.mViewRemark.setVisibility(View.GONE);
        } else {
            viewHolder.ivGoodsList.setImageResource(R.mipmap.arrow_gary_down);
            viewHolder.vwLine.setVisibility(View.GONE);
            viewHolder.rvGoodsItem.setVisibility(ticketGoodsListBean.getContentList() != null ? View.VISIBLE : View.GONE);
            if (mIsShowRemark){
                viewHolder.mViewRemark.setVisibility(View.VISIBLE);
            }else{
                viewHolder.mViewRemark.setVisibility(View.GONE);
            }
        }

        // The adapter does not toggle isSelect here; the icon changes only after the listener
        // updates the bean and the row is rebound.
        viewHolder.llTicketSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemSelectClickListener != null)
                    mItemSelectClickListener.onItemClick(v, ticketGoodsListBean);
            }
        });

        viewHolder.llTicketNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is flipped before notifyItemChanged so that the rebind reads the new
                // state. The position used is the one captured when the row was bound.
                ticketGoodsListBean.setShowLine(!ticketGoodsListBean.isShowLine());
                TicketGoodsListBeanAdapter.this.notifyItemChanged(position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOpenTicketNumber;
        private LinearLayout llTicketNum;
        private LinearLayout llTicketSelect;
        private TextView tvOpenTicketMoney;
        private ImageView ivTicketNum;
        private ImageView ivGoodsList;
        private RecyclerView rvGoodsItem;
        private View vwLine;
        private RemarkView mViewRemark;
        public ViewHolder(@NonNull View view) {
            super(view);
            tvOpenTicketNumber = view.findViewById(R.id.tv_open_ticket_number);
            llTicketNum = view.findViewById(R.id.ll_ticket_num);
            llTicketSelect = view.findViewById(R.id.ll_ticket_select);
            tvOpenTicketMoney = view.findViewById(R.id.tv_open_ticket_money);
            ivTicketNum = view.findViewById(R.id.iv_ticket_num);
            ivGoodsList = view.findViewById(R.id.iv_goods_list);
            rvGoodsItem = view.findViewById(R.id.rv_goods_item);
            vwLine = view.findViewById(R.id.vw_line);
            mViewRemark = view.findViewById(R.id.view_remark);
        }
    }

    /**
     * Rotates the view about its center from toDegrees to endDegrees in 10 ms with linear timing.
     * setFillAfter keeps the final angle after the animation ends.
     */
    public void rotateImageView(ImageView imageView, float toDegrees, float endDegrees) {
        Animation rotate = new RotateAnimation(toDegrees, endDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setFillAfter(true);
        rotate.setDuration(10);
        rotate.setRepeatCount(0);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }


    /**
     * Walks the list in order and collects getPageNum of each selected bean. For example, pages 1,
     * 2 and 3 with the first and third selected give [1, 3]. A null or empty list gives a new
     * empty list. The raw List return type holds Integer values.
     */
    public List getSelectedArray() {
        if (list!=null && list.size()>0){
            List<Integer> arr = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    arr.add(list.get(i).getPageNum());
                }
            }
            return arr;
        }
        return new ArrayList<>();
    }

    public void setSelectItemClickListener(OnItemClickListener<ContenGoodsListBean> selectItemClickListener) {
        this.mItemSelectClickListener = selectItemClickListener;
    }

    //是否显示发票备注
    public void setmIsShowRemark(boolean mIsShowRemark) {
        this.mIsShowRemark = mIsShowRemark;
        // Rebinds every row so the remark visibility changes right away.
        notifyDataSetChanged();
    }
}
