/*
 * Binds reward records to item_my_tax rows: company, tax type, reward, amount paid, tax date and
 * distribution date. Text fields go through nullToDefaultStr and amounts through moneyToString.
 * MyTaxDetailAdapter uses it as the nested list inside each month.
 */
package com.lorneria.mine.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.mine.bean.RewardDtlBean;

import java.util.List;

public class MyTaxAdapter extends BaseRecyclerAdapter<RewardDtlBean> {

    public MyTaxAdapter(RecyclerView parent, List<RewardDtlBean> datas) {
        super(parent, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_tax;
    }

    @Override
    public void bindData(ItemViewHolder holder, RewardDtlBean data, int pos) {
        TextView tvCompanyName = holder.getView(R.id.item_tax_company_name);
        tvCompanyName.setText(StringUtil.nullToDefaultStr(data.getEntpName()));
        
        TextView tvTaxType = holder.getView(R.id.item_tax_type);
        tvTaxType.setText("税种："+ StringUtil.nullToDefaultStr(data.getTaxType()));
        
        TextView tvRewardValue = holder.getView(R.id.item_tax_reward_value);
        tvRewardValue.setText(StringUtil.moneyToString(data.getRewardAmt()));
        
        TextView tvRealPay = holder.getView(R.id.item_tax_pay_real);
        tvRealPay.setText("实缴：" + StringUtil.moneyToString(data.getTaxAmount()));
        
        TextView tvPayTime = holder.getView(R.id.item_tax_pay_time);
        tvPayTime.setText("完税时间：" + StringUtil.nullToDefaultStr(data.getTaxDate()));

        TextView tvDistributeTime = holder.getView(R.id.item_distribute_time);
        tvDistributeTime.setText("发放时间：" + StringUtil.nullToDefaultStr(data.getDistributeDate()));
        
        // The last row gets the shp_bg_white_cor_5bottom shape. Every other row is reset to plain
        // white, which matters because recycled views can come from the last position.
        if(pos == getItemCount() - 1){
            holder.getParentView().setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_white_cor_5bottom));
        }else{
            holder.getParentView().setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        }
    }
}
