/*
 * Binds contract rows for a picker. Each row shows the contract name in bold, highlighted when its
 * id equals the selected id given at construction, plus the customer name, signing date and
 * remaining invoiceable amount, with fallback text for missing values.
 */
package com.lorneria.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.manage.bean.ContractListBean;

import java.util.List;

public class ContractListAdapter extends BaseRecyclerAdapter<ContractListBean> {

    /**
     * Id of the chosen contract, compared with TextUtils.equals, so a null here also matches a
     * contract whose id is null.
     */
    private String mSelectId;

    public ContractListAdapter(RecyclerView recyclerView, List<ContractListBean> list, String selectId) {
        super(recyclerView, list);
        this.mSelectId = selectId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contract_list_by_entpid;
    }

    @Override
    public void bindData(ItemViewHolder holder, ContractListBean data, int position) {
        // The shared row layout has an edit icon that this list never shows.
        holder.getView(R.id.iv_edit_customer).setVisibility(View.GONE);
        TextView tvContractName = holder.getView(R.id.tv_contract_name);
        tvContractName.setText(data.getContractName());
        TextStyleUtil.setBold(tvContractName);
        // Both branches set a color because a recycled row keeps the color of the item it last
        // showed.
        if (TextUtils.equals(mSelectId, data.getContractId())) {
            tvContractName.setTextColor(ResourcesUtil.getColor(R.color.main_color));
        } else {
            tvContractName.setTextColor(ResourcesUtil.getColor(R.color.text_gray));
        }
        TextView tvCustomerName = holder.getView(R.id.tv_customer_name);
        tvCustomerName.setText("客户方(付款方)：" + StringUtil.nullToDefaultStr(data.getClientInfo().getClientName()));
        TextView tvContractDate = holder.getView(R.id.tv_contract_date);
        tvContractDate.setText("签订时间：" + StringUtil.nullToDefaultStr(data.getSignDate()));
        TextView tvRestInvoiceMoney = holder.getView(R.id.tv_rest_invoice_money);
        // nullToDefaultStr wraps the result of moneyToString, so the fallback applies to whatever
        // the formatting returns.
        tvRestInvoiceMoney.setText("剩余可开票金额：" + StringUtil.nullToDefaultStr(StringUtil.moneyToString(data.getBalanceAmt())));

    }
}
