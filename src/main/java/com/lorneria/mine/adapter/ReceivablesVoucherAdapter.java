/*
 * Binds each VoucherBean to a row of the item_receivables_voucher layout in one of two modes fixed
 * at construction. Voucher mode shows the contract amount (hidden for FORM contracts), the amount
 * actually received and the receipt date. Settlement mode hides the contract amount and fills the
 * same two text views with the settlement amount and its year-month.
 */
package com.lorneria.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.DateUtils;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.common.enums.ContractTypeEnum;
import com.lorneria.manage.bean.VoucherBean;

import java.util.List;

public class ReceivablesVoucherAdapter extends BaseRecyclerAdapter<VoucherBean> {

    /**
     * True selects voucher mode and false selects settlement mode; the constructor always
     * overwrites this default.
     */
    private boolean mIsVoucher = true;

    public ReceivablesVoucherAdapter(RecyclerView recyclerView, List<VoucherBean> data, boolean isVoucher) {
        super(recyclerView, data);
        mIsVoucher = isVoucher;
    }

    @Override
    public void bindData(ItemViewHolder holder, VoucherBean bean, int position) {
        TextView tvContractName = (TextView) holder.getView(R.id.tv_contract_name);
        // getContract() is read without a null check here and below, so every bean must carry a
        // contract.
        tvContractName.setText(bean.getContract().getContractName());
        TextStyleUtil.setBold(tvContractName);
        ((TextView) holder.getView(R.id.tv_entp_name)).setText("入驻公司：" + StringUtil.nullToDefaultStr(bean.getEntpName()));
        //凭证
        if (mIsVoucher) {
            // The null guard on the type means a contract with no type falls through to the branch
            // that shows the amount.
            if (bean.getContract().getContractType() != null
                    && bean.getContract().getContractType().getValue().equals(ContractTypeEnum.FORM.getKey())) {
                holder.getView(R.id.tv_contract_money).setVisibility(View.GONE);
            } else {
                // Visibility is set in every branch because RecyclerView reuses holders, so a row
                // hidden for one bean must be shown again for the next.
                holder.getView(R.id.tv_contract_money).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_contract_money)).setText("合同金额："
                        + StringUtil.nullToDefaultStr(bean.getContract().getContractAmt() == null
                        ? "" : StringUtil.moneyToString(bean.getContract().getContractAmt())));
            }
            ((TextView) holder.getView(R.id.tv_real_money)).setText("实际收款金额："
                    + StringUtil.nullToDefaultStr(StringUtil.moneyToString(bean.getVoucherAmt())));
            ((TextView) holder.getView(R.id.tv_real_time)).setText("实际收款时间："
                    + StringUtil.nullToDefaultStr(bean.getVoucherDate()));
        } else {
            //结算单
            holder.getView(R.id.tv_contract_money).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_real_money)).setText("结算金额："
                    + StringUtil.nullToDefaultStr(StringUtil.moneyToString(bean.getVoucherBillAmt())));
            ((TextView) holder.getView(R.id.tv_real_time)).setText("结算时间："
                    + StringUtil.nullToDefaultStr(DateUtils.formatDate(bean.getVoucherBillDate(), "yyyy-MM")));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_receivables_voucher;
    }
}
