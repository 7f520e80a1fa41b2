/*
 * Shows invoice page groups as collapsible cards, like TicketDetailInfosAdapter. Instead of a
 * nested list, each card shows an amount row, a tax row and a link that opens a separate
 * detail-list screen with the group's items. Optional modes change each card. Remark mode adds a
 * button that opens a text-input screen. Nullify mode hides the tax row. Select mode adds ticks
 * whose count and total go to a TicketDetailInfosAdapter.OnDataSelectChangeListener. Expanded and
 * selected states live on each TicketInfosBean, so each mode setter that notifies takes effect on
 * the next rebind.
 */
package com.lorneria.ticket.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.enums.BooleanFlagEnum;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.widget.RemarkView;
import com.widget.item.MulItemConstraintLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TicketDetailListInfosAdapter extends BaseRecyclerAdapter<TicketInfosBean> {
    //是否支持选择
    private boolean isSupportSelect = false;
    /**
     * Shows the add-remark button. Its setter notifies the adapter, so visible rows update at
     * once.
     */
    private boolean isSupportRemark = false;
    //展开状态显示的高度
    private int mHeight;
    //作废状态
    private boolean isNullifyState = false;
    /**
     * Typed with TicketDetailInfosAdapter's interface, so both adapters report selection through
     * the same callback shape.
     */
    private TicketDetailInfosAdapter.OnDataSelectChangeListener mListener;

    public TicketDetailListInfosAdapter(RecyclerView view, List<TicketInfosBean> datas) {
        super(view, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticket_detail_list_infos;
    }

    @Override
    public void bindData(ItemViewHolder holder, TicketInfosBean ticketInfosBean, final int position) {
        //信息
        ArrowItemLayout ail_info_tip = holder.getView(R.id.ail_info_tip);
        LinearLayout ll_top = holder.getView(R.id.ll_top);

        LinearLayout ll_item = holder.getView(R.id.ll_item);
        MulItemConstraintLayout micl_amt = holder.getView(R.id.micl_amt);
        MulItemConstraintLayout mil_tax_amt = holder.getView(R.id.mil_tax_amt);
        MulItemConstraintLayout micl_list = holder.getView(R.id.micl_list);
        TextView tv_add_remark = holder.getView(R.id.tv_add_remark);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_top.getLayoutParams();
        // Both branches assign the height so a recycled holder does not keep another row's value.
        // Zero means wrap content.
        if (mHeight == 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else {
            layoutParams.height = mHeight;
        }


        // Set on every bind, so toggling nullify mode takes effect on the next rebind of each row.
        mil_tax_amt.setVisibility(isNullifyState ? View.GONE : View.VISIBLE);
        //设置信息标识
        String txt = ResourcesUtil.getString(R.string.ticket_info_tip, ticketInfosBean.getPageNum()==null ? (position+1)+"" : ticketInfosBean.getPageNum()+"", StringUtil.moneyToString(ticketInfosBean.getTotalAmt()));
        SpannableString spannableString = new SpannableString(txt);
        @ColorInt int color = ResourcesUtil.getColor(R.color.text_black);
        spannableString.setSpan(new ForegroundColorSpan(color), spannableString.length() - StringUtil.moneyToString(ticketInfosBean.getTotalAmt()).length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ail_info_tip.setText(spannableString);
        // A null flag or YES shows the total as-is. Otherwise the amount is total minus tax:
        // 113.00 with 13.00 tax shows 100.00. A null total or tax counts as 0 in that branch,
        // as it does in calculate().
        if (ticketInfosBean.getIncludingTaxFlag() == null || ticketInfosBean.getIncludingTaxFlag().getValue() == BooleanFlagEnum.YES.getKey()){
            // The left labels switch between the tax-inclusive and tax-exclusive wording on each
            // bind, so recycled rows never mix them.
            micl_amt.getTvLeft().setText("金额（含税）：");
            mil_tax_amt.getTvLeft().setText("税额（含税）：");
            micl_amt.setText(StringUtil.moneyToString(ticketInfosBean.getTotalAmt()));
        }else {
            micl_amt.getTvLeft().setText("金额（不含税）：");
            mil_tax_amt.getTvLeft().setText("税额（不含税）：");
            micl_amt.setText(StringUtil.moneyToString((ticketInfosBean.getTotalAmt() == null ? BigDecimal.ZERO : ticketInfosBean.getTotalAmt()).subtract(ticketInfosBean.getTotalTaxAmt() == null ? BigDecimal.ZERO : ticketInfosBean.getTotalTaxAmt())));
        }
        // The tax row always shows the raw tax amount, whichever label was chosen above.
        mil_tax_amt.setText(StringUtil.moneyToString(ticketInfosBean.getTotalTaxAmt()));
        // Sends the item list and a tax-inclusive flag to the detail screen. The flag follows the
        // same rule as the labels: a missing flag counts as inclusive.
        micl_list.setOnClickListener(v -> {
            ActivityUtils.jumpActivityWith("/app/ticket/list/dtl")
                    .withObject("mInvoiceItems", ticketInfosBean.getInvoiceItems())
                    .withBoolean("mContainTax", ticketInfosBean.getIncludingTaxFlag() == null ? true : ticketInfosBean.getIncludingTaxFlag().getValue() == BooleanFlagEnum.YES.getKey())
                    .navigation();
        });

        tv_add_remark.setVisibility(isSupportRemark ? View.VISIBLE : View.GONE);
        // Passes the current remark, a fixed title, the type tag "type_remark" and this row's
        // adapter position as mDefaultInt. The listener is attached even when the button is
        // hidden.
        tv_add_remark.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/mine/input/content")
                    .withString("mTitle", "新增备注信息")
                    .withString("mContent", ticketInfosBean.getRemark())
                    .withString("mType", "type_remark")
                    .withInt("mDefaultInt", position)
                    .navigation();
        });


        //备注信息标识
        RemarkView rkv_remark = holder.getView(R.id.rkv_remark);
        // The remark view is refreshed from the bean on each bind, together with the card's
        // expanded state below.
        rkv_remark.setRemark(ticketInfosBean.getRemark(),false);
        //控制条目展开和关闭状态
        controlItemVisible(ail_info_tip, ll_item, rkv_remark, ticketInfosBean);
        // Flips the bean's flag before reapplying it, so the state is kept when the row is
        // rebound.
        ail_info_tip.setOnClickListener(v -> {
            ticketInfosBean.setVisible(!ticketInfosBean.isVisible());
            controlItemVisible(ail_info_tip, ll_item, rkv_remark, ticketInfosBean);
        });
        //选择标识
        ImageView img_info_select = holder.getView(R.id.img_info_select);
        // In select mode the tick mirrors isSelect. A tap toggles the bean, rebinds this row and
        // reports the new count and total.
        if (isSupportSelect) {
            img_info_select.setVisibility(View.VISIBLE);
            img_info_select.setImageResource(ticketInfosBean.isSelect() ? R.mipmap.icon_hook_more :R.mipmap.icon_hook_box);
            img_info_select.setOnClickListener(v -> {
                ticketInfosBean.setSelect(!ticketInfosBean.isSelect());
                notifyItemChanged(position);
                calculate();
                controlItemVisible(ail_info_tip, ll_item, rkv_remark, ticketInfosBean);
            });
        }else {
            img_info_select.setVisibility(View.GONE);
        }
    }

    /**
     * Collapsing hides the content block, meaning the amount, tax and list rows with the remark
     * button, and also the remark view. The arrow rotation follows.
     */
    private void controlItemVisible(ArrowItemLayout ail_info_tip, LinearLayout ll_content, RemarkView rkv_remark, TicketInfosBean ticketInfosBean) {
        int visible = ticketInfosBean.isVisible() ? View.VISIBLE :View.GONE;
        ll_content.setVisibility(visible);
        rkv_remark.setVisibility(visible);
        if (ticketInfosBean.isVisible()) {
            ail_info_tip.resetRotateState();
        }else {
            ail_info_tip.setRotateState();
        }
    }

    public void setSupportRemark(boolean supportRemark) {
        isSupportRemark = supportRemark;
        notifyDataSetChanged();
    }

    /**
     * Does nothing without a listener. It counts the selected beans and adds their totals, with a
     * null total counted as 0. Selecting 5.00 and 7.50, for example, reports count 2 and amount
     * 12.50.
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
    public void setSupportSelect(boolean supportSelect, TicketDetailInfosAdapter.OnDataSelectChangeListener listener) {
        // The listener is kept even when select mode is off, so setAllDataSelect still reports
        // totals.
        this.mListener = listener;
        isSupportSelect = supportSelect;
        notifyDataSetChanged();
    }

    /**
     * 控制是否全选
     */
    public void setAllDataSelect(boolean select) {
        // A null or empty list returns early, so no callback fires.
        if (mDatas==null || mDatas.size()==0)return;
        for (TicketInfosBean data : mDatas) {
            data.setSelect(select);
        }
        notifyDataSetChanged();
        calculate();
    }

    /**
     * Does not notify, so set the height before rows are bound.
     */
    public void setTopHeight(int height) {
        mHeight = height;
    }

    /**
     * 设置作废状态
     */
    public void setNullifyState(boolean nullifyState) {
        // Notifies every row so the tax row's visibility updates at once.
        isNullifyState = nullifyState;
        notifyDataSetChanged();
    }

    /**
     * Returns an empty list, never null, when nothing is selected.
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
