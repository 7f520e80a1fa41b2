/*
 * Binds receivable notices into item_receivables rows and picks one of two layouts from each
 * bean's type. Type 1 hides the contract-amount line and shows the settlement amount and settle
 * date. Any other type shows the contract amount, the actual received amount and the pay date. Row
 * taps pass the bound bean to the listener set through setItemClickListener, but only when
 * BtnUtils.isFastClick() returns true.
 */
package com.lorneria.resicoentp.receivables.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.List;

public class ReceivablesNoticeBeanAdapter extends BaseRvAdapter<ReceivablesNoticeBean> {

    private OnItemClickListener<ReceivablesNoticeBean> mItemClickListener;

    public ReceivablesNoticeBeanAdapter(Context context, List<ReceivablesNoticeBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_receivables, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ReceivablesNoticeBean receivablesNoticeBean = list.get(position);

        viewHolder.tvContractName.setText(receivablesNoticeBean.getContractName());
        // The font is applied after the text is set, on every bind.
        TextViewFonts.setFonts(viewHolder.tvContractName);
        viewHolder.tvEntpName.setText("入驻公司：" + receivablesNoticeBean.getEnterpriseName());

        // Reads the same bean as receivablesNoticeBean; type 1 selects the settlement layout.
        if(list.get(position).getType() == 1){
            // Visibility is set in both branches because holders are reused, so a row hidden for
            // type 1 must be shown again when rebound to another type.
            viewHolder.tvContractMoney.setText("合同金额：--");
            viewHolder.tvContractMoney.setVisibility(View.GONE);
            // Money goes through moneyToString and then nullToStr before being joined to the
            // label.
            viewHolder.tvRecivablesMoney.setText("结算金额：" + StringUtil.nullToStr(StringUtil.moneyToString(receivablesNoticeBean.getMoney())));
            viewHolder.tvRecivablesTime.setText("结算时间：" + StringUtil.nullToStr(receivablesNoticeBean.getSettleDate()));
        }else{
            // For example, a bean of type 2 shows three lines: contract amount, actual received
            // amount (from getMoney) and pay date.
            viewHolder.tvContractMoney.setVisibility(View.VISIBLE);
            viewHolder.tvContractMoney.setText("合同金额：" + StringUtil.nullToStr(StringUtil.moneyToString(receivablesNoticeBean.getContractMoney())));
            viewHolder.tvRecivablesMoney.setText("实际收款金额：" + StringUtil.nullToStr(StringUtil.moneyToString(receivablesNoticeBean.getMoney())));
            viewHolder.tvRecivablesTime.setText("实际收款时间：" + StringUtil.nullToStr(receivablesNoticeBean.getPayDate()));
        }

        // The bean is captured as final so the click reports this row's bean even after later
        // binds.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is reached only when isFastClick() returns true and a listener has
                // been set.
                if (BtnUtils.isFastClick()) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, receivablesNoticeBean);
                    }
                }
            }
        });
    }

    /**
     * Looks up each row view once when the holder is created, so binds only set text and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvEntpName;
        private TextView tvContractName;
        private TextView tvContractMoney;
        private TextView tvRecivablesMoney;
        private TextView tvRecivablesTime;
        private ImageView ivEditCustomer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEntpName = itemView.findViewById(R.id.tv_entp_name);
            tvRecivablesMoney = itemView.findViewById(R.id.tv_recivables_money);
            tvContractMoney = itemView.findViewById(R.id.tv_contract_money);
            tvContractName = itemView.findViewById(R.id.tv_contract_name);
            ivEditCustomer = itemView.findViewById(R.id.iv_edit_customer);
            tvRecivablesTime = itemView.findViewById(R.id.tv_recivables_time);
        }
    }

    public void setItemClickListener(OnItemClickListener<ReceivablesNoticeBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }


}
