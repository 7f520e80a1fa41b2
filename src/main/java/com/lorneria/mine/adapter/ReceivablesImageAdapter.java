/*
 * Supplies item_receivables_img rows for a list of strings; bindData sets nothing, so each row
 * shows the layout exactly as inflated.
 */
package com.lorneria.mine.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.lorneria.R;

import java.util.List;

public class ReceivablesImageAdapter extends BaseRecyclerAdapter<String> {
    public ReceivablesImageAdapter(RecyclerView parent, List<String> datas) {
        super(parent, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_receivables_img;
    }

    @Override
    public void bindData(ItemViewHolder holder, String data, int pos) {

    }
}
