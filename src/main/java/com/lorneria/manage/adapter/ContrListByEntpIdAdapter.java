/*
 * Shows a partner's contracts with the contract name in bold, then the client (payer) name, the
 * sign date and the remaining invoiceable amount, each after a fixed label. The name is colored by
 * the item's selection flag. The edit icon opens the new-contract screen with the contract id and
 * the cooperation id set through setCooperationId.
 */
package com.lorneria.manage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ActivityUtils;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.common.adapter.BaseRecyclerSelectAdapter;
import com.lorneria.manage.bean.ContractListBean;

import java.util.List;

public class ContrListByEntpIdAdapter extends BaseRecyclerSelectAdapter<ContractListBean> {

    /**
     * Taken from the RecyclerView and used only to resolve selection colors.
     */
    private Context mContext;
    /**
     * Null until setCooperationId is called, and the edit click passes whatever value is held at
     * click time.
     */
    private String mCooperationId;

    public ContrListByEntpIdAdapter(RecyclerView recyclerView, List<ContractListBean> datas) {
        super(recyclerView, datas);
        mContext = recyclerView.getContext();
    }

    public void setCooperationId(String cooperationId) {
        mCooperationId = cooperationId;
    }

    @Override
    public void bindData(ItemViewHolder holder, final ContractListBean contractBean, int position) {

        TextView tvContractName = (TextView) holder.getView(R.id.tv_contract_name);
        TextView tvCustomerName = (TextView) holder.getView(R.id.tv_customer_name);
        TextView tvRestInvoiceMoney = (TextView) holder.getView(R.id.tv_rest_invoice_money);
        TextView tvContractDate = (TextView) holder.getView(R.id.tv_contract_date);
        ImageView ivEdit = (ImageView) holder.getView(R.id.iv_edit_customer);

        tvContractName.setText(contractBean.getContractName());
        TextStyleUtil.setBold(tvContractName);
        // Dereferences getClientInfo() directly, so each contract must carry client info.
        tvCustomerName.setText("客户方(付款方)：" + StringUtil.nullToDefaultStr(contractBean.getClientInfo().getClientName()));
        tvContractDate.setText("签订时间：" + StringUtil.nullToDefaultStr(contractBean.getSignDate()));
        // The balance amount is formatted by StringUtil.moneyToString before the default-string
        // check.
        tvRestInvoiceMoney.setText("剩余可开票金额：" + StringUtil.nullToDefaultStr(StringUtil.moneyToString(contractBean.getBalanceAmt())));

        // Selected and unselected contracts differ only in the name's text color.
        if (contractBean.isSelect()) {
            tvContractName.setTextColor(mContext.getResources().getColor(R.color.color_selected));
        } else {
            tvContractName.setTextColor(mContext.getResources().getColor(R.color.color_unselected));
        }

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the address and customer rows, this click is not passed through
                // BtnUtils.isEffectiveClick().
                ActivityUtils.jumpActivityWith("/app/manage/contract/new")
                        .withString("mContractId", contractBean.getContractId())
                        .withString("mCooperationId", mCooperationId)
                        .navigation();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contract_list_by_entpid;
    }

}
