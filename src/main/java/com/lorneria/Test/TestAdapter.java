/*
 * Shows a list of strings in a RecyclerView: getLayoutId gives the base adapter the item_test row
 * layout, and bindData writes each item's string into that row's item_test text view.
 */
package com.lorneria.Test;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.lorneria.R;

import java.util.List;

public class TestAdapter extends BaseRecyclerAdapter<String> {

    public TestAdapter(RecyclerView recyclerView, List<String> data) {
        super(recyclerView, data);
    }

    @Override
    public void bindData(ItemViewHolder holder, String item, int position) {
        TextView textView = holder.getView(R.id.item_test);
        textView.setText(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test;
    }

}
