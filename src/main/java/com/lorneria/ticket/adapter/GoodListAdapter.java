/*
 * Shows the label of each ValueLabelBean as one text row for choosing a good.
 */
package com.lorneria.ticket.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

public class GoodListAdapter extends BaseRecyclerAdapter<ValueLabelBean<String>> {
    public GoodListAdapter(RecyclerView parent, List<ValueLabelBean<String>> list) {
        super(parent, list);
    }

    @Override
    public void bindData(ItemViewHolder holder, ValueLabelBean<String> data, int position) {
        ((TextView) holder.getView(R.id.good_name)).setText(data.getLabel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choose_good;
    }

}
