/*
 * Binds OpenTicketBean records to RecyclerView rows inflated from item_ticket_record. Each row
 * gets text fields, an invoice-type icon and a status badge whose text and tinted background share
 * one color picked from the status code. Two adapter-wide flags, set through their setters, are
 * read on every bind: one picks the money label wording and the other shows or hides the
 * cooperation-customer block. The setters do not call notify, so a change shows only on rows bound
 * afterwards. A row click passes the bound bean to the listener given to setItemClickListener, if
 * one is set.
 */
package com.lorneria.resicoentp.ticket_record.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket_record.bean.OpenTicketBean;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.List;

/**
 * description : 开票已开做废记录适配器
 */
public class OpenTicketBeanAdapter extends BaseRvAdapter<OpenTicketBean> {
    /**
     * Stays null until setItemClickListener is called; clicks made while it is null are ignored.
     */
    private BaseRvAdapter.OnItemClickListener<OpenTicketBean> mItemClickListener;
    /**
     * When true, the money label uses the void wording instead of the issued wording; the time
     * label is the same either way.
     */
    private boolean mIsCanceleInvoice;

    public void setmIsCanceleInvoice(boolean mIsCanceleInvoice) {
        this.mIsCanceleInvoice = mIsCanceleInvoice;
    }

    public void setShowCoopCustomer(boolean showCoopCustomer) {
        isShowCoopCustomer = showCoopCustomer;
    }

    /**
     * Starts as true, so the cooperation-customer block is shown unless it is turned off.
     */
    private boolean isShowCoopCustomer = true;

    public OpenTicketBeanAdapter(Context context, List<OpenTicketBean> list) {
        super(context, list);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ticket_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final OpenTicketBean openTicketBean = list.get(position);
        viewHolder.tvCustomerName.setText(StringUtil.nullToStr(openTicketBean.getCustomerName()));
        TextViewFonts.setFonts(viewHolder.tvCustomerName);
        viewHolder.tvNodeName.setText(StringUtil.nullToStr(openTicketBean.getNodeName()));
        viewHolder.tvStatusName.setText(StringUtil.nullToStr(openTicketBean.getStatusName()));
        viewHolder.tvCooperatorName.setText(StringUtil.nullToStr(openTicketBean.getCooperationName()));
        viewHolder.tvApplyCompanyName.setText(StringUtil.nullToStr(openTicketBean.getEnterpriseName()));
        viewHolder.tvTicketMoney.setText(StringUtil.moneyToString(openTicketBean.getInvoiceMoney()));
        // Unlike the fields above, the creation time is passed to setText as it is.
        viewHolder.tvSubmitTime.setText(openTicketBean.getCreateTime());

        // Both branches set both labels because holders are recycled; if one branch skipped a
        // label, a row bound under the other flag value would keep its old text.
        if (mIsCanceleInvoice){
            viewHolder.tvInvoiceMoneyTitle.setText("作废金额：");
            viewHolder.tvInvoiceTimeTitle.setText("提交时间：");
        }else {
            viewHolder.tvInvoiceMoneyTitle.setText("开票金额：");
            viewHolder.tvInvoiceTimeTitle.setText("提交时间：");
        }
        // Visibility is set in both branches so a recycled row never keeps the state of the row it
        // showed before.
        if(isShowCoopCustomer){
            viewHolder.llCooperationCustomer.setVisibility(View.VISIBLE);
        }else{
            viewHolder.llCooperationCustomer.setVisibility(View.GONE);
        }
        // Only type 1 gets the general icon; every other value, 0 included, gets the special icon.
        if (openTicketBean.getInvoiceType() == 1) {
            viewHolder.ivInvoiceType.setImageResource(R.mipmap.icon_general_invoice);
        }else{
            viewHolder.ivInvoiceType.setImageResource(R.mipmap.icon_special_invoice);
        }
        // mutate() gives this view its own drawable state, so the alpha and color set below do not
        // spread to other views that share the background resource. The cast throws
        // ClassCastException if the layout background is not a GradientDrawable. Alpha 25 of 255
        // leaves the fill at about 10% opacity.
        GradientDrawable background = (GradientDrawable) viewHolder.tvStatusName.getBackground().mutate();
        background.setAlpha(25);
        // Codes 1 to 6 each pick one color resource, which is used for both the text and the fill.
        // Any other code falls back to the same color as code 5.
        switch (openTicketBean.getStatus()) {
            case 1:
                viewHolder.tvStatusName.setTextColor(context.getResources().getColor(R.color.text_fba));
                background.setColor(context.getResources().getColor(R.color.text_fba));
                break;
            case 2:
                viewHolder.tvStatusName.setTextColor(context.getResources().getColor(R.color.node_color_wc));
                background.setColor(context.getResources().getColor(R.color.node_color_wc));
                break;
            case 3:
                viewHolder.tvStatusName.setTextColor(context.getResources().getColor(R.color.node_color_bh));
                background.setColor(context.getResources().getColor(R.color.node_color_bh));
                break;
            case 4:
                viewHolder.tvStatusName.setTextColor(context.getResources().getColor(R.color.node_color_btg));
                background.setColor(context.getResources().getColor(R.color.node_color_btg));
                break;
            case 5:
                viewHolder.tvStatusName.setTextColor(context.getResources().getColor(R.color.node_color_sc));
                background.setColor(context.getResources().getColor(R.color.node_color_sc));
                break;
            case 6:
                viewHolder.tvStatusName.setTextColor(context.getResources().getColor(R.color.node_color_ch));
                background.setColor(context.getResources().getColor(R.color.node_color_ch));
                break;
            default:
                viewHolder.tvStatusName.setTextColor(context.getResources().getColor(R.color.node_color_sc));
                background.setColor(context.getResources().getColor(R.color.node_color_sc));
                break;
        }
        //RecyclerView的Item点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItemClickListener != null)
                    mItemClickListener.onItemClick(v,openTicketBean);
            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNodeName,tvApplyCompanyName,tvInvoiceMoneyTitle,tvInvoiceTimeTitle,tvStatusName, tvSubmitTime,tvTicketMoney,tvCooperatorName,tvCustomerName;
        private ImageView ivInvoiceType;
        private LinearLayout llCooperationCustomer;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvNodeName = view.findViewById(R.id.tv_node_name);
            tvApplyCompanyName = view.findViewById(R.id.tv_apply_company_name);
            tvInvoiceMoneyTitle = view.findViewById(R.id.tv_invoice_money_title);
            tvInvoiceTimeTitle = view.findViewById(R.id.tv_invoice_time_title);
            tvStatusName = view.findViewById(R.id.tv_status_name);
            tvSubmitTime = view.findViewById(R.id.tv_submit_time);
            tvTicketMoney = view.findViewById(R.id.tv_ticket_money);
            tvCooperatorName = view.findViewById(R.id.tv_cooperator_name);
            tvCustomerName = view.findViewById(R.id.tv_customer_name);
            ivInvoiceType = view.findViewById(R.id.iv_invoice_type);
            llCooperationCustomer = view.findViewById(R.id.ll_cooperation_customer);
        }
    }

    /**
     * Can be set or replaced at any time, because the field is read when the click happens, not
     * when the row is bound.
     */
    public void setItemClickListener(OnItemClickListener<OpenTicketBean> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
