/*
 * Binds each ContractBean in the list to an item_contract row showing its name, customer, signing
 * date and remaining invoiceable amount, and highlights rows whose bean reports isSelect. A tap on
 * the row goes to the listener set through setItemClickListener. A tap on the edit icon navigates
 * through ARouter straight to the contract edit route, passing the contract, enterprise and
 * cooperation ids as string extras. The item list, inflater and context come from BaseRvAdapter.
 */
package com.lorneria.resicoentp.contract.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.List;

public class ContractBeanAdapter extends BaseRvAdapter<ContractBean> {
    /**
     * Null until setItemClickListener is called; row taps are ignored while it is null.
     */
    private OnItemClickListener<ContractBean> mItemClickListener;

    public ContractBeanAdapter(Context context, List<ContractBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_contract, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the click listeners below capture this position's bean; both listeners are
        // replaced on every bind, so a recycled row never reports an earlier item.
        final ContractBean contractBean = list.get(position);
        viewHolder.tvContractName.setText(contractBean.getContractName());
        TextViewFonts.setFonts(viewHolder.tvContractName);
        viewHolder.tvCustomerName.setText("客户方(付款方)："+ StringUtil.nullToStr(contractBean.getCustomerName()));
        viewHolder.tvContractDate.setText("签订时间："+ StringUtil.nullToStr(contractBean.getContractOrderDate()));
        // Each label is a fixed prefix joined with the bean value; here the amount goes through
        // moneyToString before nullToStr.
        viewHolder.tvRestInvoiceMoney.setText("剩余可开票金额："+ StringUtil.nullToStr(StringUtil.moneyToString(contractBean.getRestInvoiceMoney())));
        // Both branches set a colour because rows are recycled: without the else, a row that once
        // showed a selected bean would keep the highlight for an unselected one.
        if(contractBean.isSelect())
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.bg_fff6ef));
        else
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null)
                    mItemClickListener.onItemClick(view,contractBean);
            }
        });
        viewHolder.ivEditCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the edit screen directly rather than through mItemClickListener, so the
                // icon works even when no listener is set.
                ARouter.getInstance()
                        .build("/com/lorneria/entp/contract/edit")
                        .withString("mContractId", contractBean.getContractId())
                        .withString("mCompanyId", contractBean.getEnterpriseId())
                        .withString("mCooperationId",contractBean.getCooperationId())
                        .navigation();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContractName, tvContractDate, tvCustomerName, tvRestInvoiceMoney;
        private ImageView ivEditCustomer;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvContractName = view.findViewById(R.id.tv_contract_name);
            ivEditCustomer = view.findViewById(R.id.iv_edit_customer);
            tvContractDate = view.findViewById(R.id.tv_contract_date);
            tvCustomerName = view.findViewById(R.id.tv_customer_name);
            tvRestInvoiceMoney = view.findViewById(R.id.tv_rest_invoice_money);
        }
    }

    public void setItemClickListener(OnItemClickListener<ContractBean> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
