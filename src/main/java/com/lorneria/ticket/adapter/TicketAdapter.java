/*
 * Binds invoice list rows: client, cooperating customer and applying company names, an amount
 * line, a submit time, a status and a node label, plus a corner badge. mTicketType decides the
 * mode. 1 shows the invoiced amount and apply date. Any other value shows the cancel/red-reversal
 * amount and cancel date. The status text color comes from TicketListHandel. The
 * cooperating-customer row appears only when IndexHandle.mEntpCoopDatas holds more than one entry,
 * and the applying-company row is re-anchored to match.
 */
package com.lorneria.ticket.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.common.enums.ParkInvoiceTypeEnum;
import com.lorneria.common.enums.UstaxTicketTypeEnum;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.ticket.bean.InvoiceListBean;
import com.lorneria.ticket.handle.TicketListHandel;

import java.util.List;

public class TicketAdapter extends BaseRecyclerAdapter<InvoiceListBean> {

    /**
     * Set once in the constructor. Every bound row uses this one mode, so a list mixing both kinds
     * needs separate adapters.
     */
    private int mTicketType;

    public TicketAdapter(RecyclerView view, List<InvoiceListBean> datas,int ticketType) {
        super(view, datas);
        this.mTicketType = ticketType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticket;
    }

    @Override
    public void bindData(ItemViewHolder holder, InvoiceListBean invoiceListBean, int position) {
        TextView tv_name =  holder.getView(R.id.ticket_tv_name);
        TextView tv_coop_name = holder.getView(R.id.ticket_tv_coop_name);
        TextView tv_apply_name =  holder.getView(R.id.ticket_tv_apply_name);
        TextView tv_amount = holder.getView(R.id.ticket_tv_amount);
        TextView tv_commit_time = holder.getView(R.id.ticket_tv_commit_time);
        TextView tv_status_name = holder.getView(R.id.ticket_tv_status_name);
        TextView tv_node_name = holder.getView(R.id.ticket_tv_node_name);
        ImageView ticket_img_top = holder.getView(R.id.ticket_img_top);

        // Applied on every bind, so recycled holders stay bold even if something else changed
        // their style.
        TextStyleUtil.setBold(tv_name);
        tv_name.setText(invoiceListBean.getClientName());
        tv_coop_name.setText("合作客户：" + invoiceListBean.getCustomerName());
        tv_apply_name.setText("申请公司：" + invoiceListBean.getEntpName());

        // Only the value 1 selects invoicing mode; every other value, including 0, takes the
        // cancel branch.
        if (mTicketType==1) {
            //开票金额
            tv_amount.setText("开票金额：" + StringUtil.moneyToString(invoiceListBean.getInvoiceAmt()));
        }else{
            //作废冲红
            String amount = "申请作废/冲红金额：" + StringUtil.moneyToString(invoiceListBean.getCanceledAmt());
            // A null cancel type keeps the placeholder "作废/冲红", which the replace below swaps for
            // itself. So the fallback further down runs only when the type exists but its label is
            // empty.
            String cancelType = invoiceListBean.getCancelType() == null ? "作废/冲红" : invoiceListBean.getCancelType().getLabel();
            //cancelType为空且是普票的电票时,显示冲红
            if (TextUtils.isEmpty(cancelType)) {
                // The fallback needs both invoice type TYPE_1 and tag ELECTRIC. Otherwise
                // cancelType stays empty.
                if (invoiceListBean.getInvoiceType() != null && invoiceListBean.getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_1.getKey())) {
                    //是普票的情况
                    if (invoiceListBean.getInvoiceTypeTag() != null && invoiceListBean.getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.ELECTRIC.getKey())) {
                        // 是电票的情况
                        cancelType = "冲红";
                    }
                }
            }
            // Substitutes the placeholder in the prefix with the chosen label. If the label stayed
            // empty, the placeholder is simply removed, giving "申请金额：" followed by the amount.
            tv_amount.setText(amount.replace("作废/冲红", cancelType));
        }
        //提交日期
        tv_commit_time.setText("提交时间：" + (mTicketType==1 ? invoiceListBean.getApplyInvoiceDate() : invoiceListBean.getApplyCancelDate()));
        //状态
        tv_status_name.setText(invoiceListBean.getNodeStatus() == null ? "" : invoiceListBean.getNodeStatus().getLabel());
        // getStatusColor receives the status even when it is null, while the text beside it falls
        // back to an empty string.
        tv_status_name.setTextColor(TicketListHandel.getStatusColor(invoiceListBean.getNodeStatus()));
        //节点
        tv_node_name.setText(invoiceListBean.getNode()!=null ? invoiceListBean.getNode().getLabel() :"");

        // Both the type and the tag must be present to pick a badge. setImageResource(0) clears
        // the image, so a recycled row never keeps a badge from an earlier item.
        if (invoiceListBean.getInvoiceType() == null || invoiceListBean.getInvoiceTypeTag() == null) {
            ticket_img_top.setImageResource(0);
        }else {
            // TYPE_1 uses the normal icons and any other type uses the special ones. Within each,
            // tag PAPER or ELECTRIC picks the variant, and any other tag clears the badge.
            if (invoiceListBean.getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_1.getKey())) {
                if (invoiceListBean.getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.PAPER.getKey())) {
                    ticket_img_top.setImageResource(R.mipmap.icon_ticket_normal_paper);
                }else if (invoiceListBean.getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.ELECTRIC.getKey())) {
                    ticket_img_top.setImageResource(R.mipmap.icon_ticket_normal);
                }else {
                    ticket_img_top.setImageResource(0);
                }
            }else {
                if (invoiceListBean.getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.PAPER.getKey())) {
                    ticket_img_top.setImageResource(R.mipmap.icon_ticket_special);
                }else if (invoiceListBean.getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.ELECTRIC.getKey())) {
                    ticket_img_top.setImageResource(R.mipmap.icon_ticket_special_eletric);
                }else {
                    ticket_img_top.setImageResource(0);
                }
            }
        }
        // The layout params are edited in place so that tv_apply_name sits below whichever row is
        // visible. It goes under the coop row with a 5dp margin when several cooperation entries
        // exist, and under the name with an 11dp margin otherwise.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_apply_name.getLayoutParams();
        if (IndexHandle.mEntpCoopDatas != null && IndexHandle.mEntpCoopDatas.size() > 1) {
            tv_coop_name.setVisibility(View.VISIBLE);
            params.topToBottom = tv_coop_name.getId();
            params.topMargin = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_5dp);
        }else {
            tv_coop_name.setVisibility(View.GONE);
            params.topToBottom = tv_name.getId();
            params.topMargin = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_11dp);
        }
    }
}
