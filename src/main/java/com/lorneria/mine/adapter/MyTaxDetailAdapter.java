/*
 * Lists reward months as collapsible sections. Each row shows the month and its total in an
 * ArrowItemLayout, and holds a nested MyTaxAdapter with that month's records. Expansion state
 * lives in each YearRewardBean's visibility flag, so it survives recycling; tapping the total
 * flips the flag and rebinds the row.
 */
package com.lorneria.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.mine.bean.YearRewardBean;

import java.util.List;

public class MyTaxDetailAdapter extends BaseRecyclerAdapter<YearRewardBean> {

    public MyTaxDetailAdapter(RecyclerView parent, List<YearRewardBean> datas) {
        super(parent, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_tax_detail;
    }

    @Override
    public void bindData(ItemViewHolder holder, final YearRewardBean data, final int pos) {
        TextView tvTime = holder.getView(R.id.item_tax_detail_date);
        tvTime.setText(data.getMonthStr() + "月");
        final ArrowItemLayout ailAmt = holder.getView(R.id.item_tax_detail_total);
        ailAmt.setText(StringUtil.moneyToString(data.getMonthAmt()));
        final RecyclerView recyclerView = holder.getView(R.id.item_tax_detail_recyclerview);
        // The decoration is added only when none exists, because recycled rows keep their
        // decorations and adding one on every bind would stack the spacing.
        if(recyclerView.getItemDecorationCount() ==0){
            ListSpacingItemDecoration itemDecoration = new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), 0, 0);
            itemDecoration.setDividerPadding(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_15dp), ResourcesUtil.getDimensionPixelOffset(R.dimen.x_15dp));
            recyclerView.addItemDecoration(itemDecoration);
        }
        // A month with no records still gets a fresh adapter, built with a null list, so it never
        // shows another month's records.
        if (data.getBonusLogs() == null || data.getBonusLogs().size() == 0) {
            recyclerView.setAdapter(new MyTaxAdapter(recyclerView, null));
        }else{
            recyclerView.setAdapter(new MyTaxAdapter(recyclerView, data.getBonusLogs()));
        }
        // The arrow's rotation is reset when expanded and set when collapsed, so it matches the
        // flag on every bind.
        if(data.isVisibility()){
            recyclerView.setVisibility(View.VISIBLE);
            ailAmt.resetRotateState();
        }else{
            recyclerView.setVisibility(View.GONE);
            ailAmt.setRotateState();
        }
        holder.getView(R.id.item_tax_detail_total).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setVisibility(!data.isVisibility());
                if(data.isVisibility()){
                    ailAmt.resetRotateState();
                }else{
                    ailAmt.setRotateState();
                }
                // notifyItemChanged reruns bindData for this row, which applies the new flag to
                // the nested list's visibility.
                notifyItemChanged(pos);
            }
        });

    }
}
