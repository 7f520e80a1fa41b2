/*
 * Lists the page groups of an invoice as collapsible cards. The header of each card shows a page
 * number and total, with the total colored text_black. Inside, a nested TicketInfosChildAdapter
 * lists the group's line items, followed by a remark view. The expanded state and the selection
 * state are both kept on each TicketInfosBean, so they survive rebinding. When selection is
 * enabled through setSupportSelect, each tick toggles the bean, rebinds the row and reports the
 * selected count and summed total to the listener. setAllDataSelect reports the same way.
 */
package com.lorneria.ticket.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.enums.BooleanFlagEnum;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.widget.RemarkView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TicketDetailInfosAdapter extends BaseRecyclerAdapter<TicketInfosBean> {
    //是否支持选择
    private boolean isSupportSelect = false;
    //展开状态显示的高度
    private int mHeight;
    private OnDataSelectChangeListener mListener;

    public TicketDetailInfosAdapter(RecyclerView view, List<TicketInfosBean> datas) {
        super(view, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticket_detail_infos;
    }

    @Override
    public void bindData(ItemViewHolder holder, TicketInfosBean ticketInfosBean, final int position) {
        //信息
        ArrowItemLayout ail_info_tip = holder.getView(R.id.ail_info_tip);
        RecyclerView recycler_child = holder.getView(R.id.recycler_child);
        LinearLayout ll_top = holder.getView(R.id.ll_top);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
        // Both branches assign the height, so a recycled holder never keeps the previous row's
        // value.
        if (mHeight == 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {
            layoutParams.height = mHeight;
        }
        //分割线
        if (recycler_child.getItemDecorationCount()==0) {
            int heightPx = ResourcesUtil.dip2px(10f);
            recycler_child.addItemDecoration(new ListSpacingItemDecoration(0, heightPx, 0,0));
        }

        //设置信息标识
        String tip = ResourcesUtil.getString(R.string.ticket_info_tip, ticketInfosBean.getPageNum()==null ? (position+1)+"" : ticketInfosBean.getPageNum()+"",
                StringUtil.moneyToString(ticketInfosBean.getTotalAmt()));
        SpannableString spannableString = new SpannableString(tip);
        @ColorInt int color = ResourcesUtil.getColor(R.color.text_black);
        // Colors the last N characters, where N is the length of the formatted total. This lands
        // on the amount only while the ticket_info_tip string ends with that argument.
        spannableString.setSpan(new ForegroundColorSpan(color), spannableString.length() - StringUtil.moneyToString(ticketInfosBean.getTotalAmt()).length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ail_info_tip.setText(spannableString);
        //获取 条目信息
        List datas = ticketInfosBean.getInvoiceItems() == null ? null : (ticketInfosBean.getInvoiceItems()!=null && ticketInfosBean.getInvoiceItems().size()==0) ? null : ticketInfosBean.getInvoiceItems();
        // A missing tax flag counts as tax-inclusive. Otherwise the flag must equal YES.
        boolean containTax = ticketInfosBean.getIncludingTaxFlag()==null ? true : ticketInfosBean.getIncludingTaxFlag().getValue() == BooleanFlagEnum.YES.getKey();
        // A new child adapter is built on every bind, so the nested list always reflects the
        // current bean.
        TicketInfosChildAdapter childAdapter = new TicketInfosChildAdapter(recycler_child,datas, containTax);
        recycler_child.setAdapter(childAdapter);
        childAdapter.setFunctionVal(false);

        //备注信息标识
        RemarkView rkv_remark = holder.getView(R.id.rkv_remark);
        rkv_remark.setRemark(ticketInfosBean.getRemark(),false);
        //控制条目展开和关闭状态
        controlItemVisible(ail_info_tip, recycler_child, rkv_remark, ticketInfosBean);
        // Toggling flips the bean's flag before reapplying it, so the state is kept when the row
        // scrolls away and is rebound.
        ail_info_tip.setOnClickListener(v -> {
            ticketInfosBean.setVisible(!ticketInfosBean.isVisible());
            controlItemVisible(ail_info_tip, recycler_child, rkv_remark, ticketInfosBean);
        });
        //选择标识
        ImageView img_info_select = holder.getView(R.id.img_info_select);
        // In select mode the tick icon mirrors isSelect. The row is rebound to redraw it, and the
        // listener then gets the new totals.
        if (isSupportSelect) {
            img_info_select.setVisibility(View.VISIBLE);
            img_info_select.setImageResource(ticketInfosBean.isSelect() ? R.mipmap.icon_hook_more :R.mipmap.icon_hook_box);
            img_info_select.setOnClickListener(v -> {
                ticketInfosBean.setSelect(!ticketInfosBean.isSelect());
                notifyItemChanged(position);
                calculate();
                controlItemVisible(ail_info_tip, recycler_child, rkv_remark, ticketInfosBean);
            });
        }else {
            img_info_select.setVisibility(View.GONE);
        }
    }

    /**
     * Collapsing hides both the item list and the remark. The arrow's rotate state follows, with
     * resetRotateState for the expanded case and setRotateState for the collapsed one.
     */
    private void controlItemVisible(ArrowItemLayout ail_info_tip, RecyclerView recycler_child, RemarkView rkv_remark, TicketInfosBean ticketInfosBean) {
        int visible = ticketInfosBean.isVisible() ? View.VISIBLE :View.GONE;
        recycler_child.setVisibility(visible);
        rkv_remark.setVisibility(visible);
        if (ticketInfosBean.isVisible()) {
            ail_info_tip.resetRotateState();
        }else {
            ail_info_tip.setRotateState();
        }
    }

    /**
     * Does nothing without a listener. Otherwise it counts the selected beans and adds their
     * totals, treating a null total as 0. For example, selecting 10.00 and a null total reports
     * count 2 and amount 10.00.
     */
    private void  calculate(){
        if (mListener ==null)return;
        int count = 0;
        BigDecimal amount = new BigDecimal(0);
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelect()) {
                count+=1;
                amount = amount.add(mDatas.get(i).getTotalAmt() == null ? new BigDecimal(0) : mDatas.get(i).getTotalAmt());
            }
        }
        mListener.onDataSelect(count, StringUtil.moneyToString(amount));
    }

    /**
     * 是否支持选择
     */
    public void setSupportSelect(boolean supportSelect, OnDataSelectChangeListener listener) {
        // The listener is stored even when supportSelect is false, so later calls to
        // setAllDataSelect still report totals.
        this.mListener = listener;
        isSupportSelect = supportSelect;
        notifyDataSetChanged();
    }

    /**
     * 控制是否全选
     */
    public void setAllDataSelect(boolean select) {
        // An empty or null list returns before calculate, so no callback fires in that case.
        if (mDatas==null || mDatas.size()==0)return;
        for (TicketInfosBean data : mDatas) {
            data.setSelect(select);
        }
        notifyDataSetChanged();
        calculate();
    }

    public void setTopHeight(int height) {
        mHeight = height;
    }

    /**
     * Unlike calculate, this never returns null; it returns an empty list when nothing is
     * selected.
     */
    public List<TicketInfosBean> getSelectData() {
        List<TicketInfosBean> list = new ArrayList<>();
        if (mDatas!=null && mDatas.size()>0){
            for (TicketInfosBean data : mDatas) {
                if (data.isSelect()){
                    list.add(data);
                }
            }
        }
        return list;
    }

    public interface OnDataSelectChangeListener {
        void onDataSelect(int count, String amount);
    }
}
