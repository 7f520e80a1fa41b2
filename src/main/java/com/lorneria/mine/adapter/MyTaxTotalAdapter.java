/*
 * Binds each tax total record to an item_my_tax_total row. The total reward goes through
 * moneyToString and the statistic time through nullToDefaultStr. The row has no click handling or
 * position-based styling.
 */
package com.lorneria.mine.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.mine.bean.TaxTotalBean;

import java.util.List;

public class MyTaxTotalAdapter extends BaseRecyclerAdapter<TaxTotalBean> {

    public MyTaxTotalAdapter(RecyclerView parent, List<TaxTotalBean> datas) {
        super(parent, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_tax_total;
    }

    @Override
    public void bindData(ItemViewHolder holder, TaxTotalBean data, int pos) {
        TextView tvTotal = (TextView) holder.getView(R.id.item_tax_total);
        tvTotal.setText(StringUtil.moneyToString(data.getTotalRewardAmt()));
        TextView tvTime = (TextView) holder.getView(R.id.item_tax_total_time);
        tvTime.setText(StringUtil.nullToDefaultStr(data.getStatisticTime()));
    }
}
