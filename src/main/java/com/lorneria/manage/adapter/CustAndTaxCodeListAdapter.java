/*
 * Shows plain strings in a single-name row, hiding the number field and coloring the row whose
 * text equals the selected string as selected. A null or empty selection colors every row as
 * unselected.
 */
package com.lorneria.manage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;

import java.util.List;

public class CustAndTaxCodeListAdapter extends BaseRecyclerAdapter<String> {

    private String mSelectedStr;
    public CustAndTaxCodeListAdapter(RecyclerView recyclerView, List<String> datas) {
        super(recyclerView, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cust_taxcode_list;
    }

    @Override
    public void bindData(ItemViewHolder holder, String data, int position) {
        // The shared layout has a number field, which is hidden on every bind because these rows
        // are strings alone.
        holder.getView(R.id.tv_customer_number).setVisibility(View.GONE);
        TextView tv = (TextView) holder.getView(R.id.tv_customer_name);
        tv.setText(data);

        if (!TextUtils.isEmpty(mSelectedStr)){
            // Matching compares the full text, so any duplicate strings are all colored as
            // selected.
            if (TextUtils.equals(mSelectedStr,data)){
                tv.setTextColor(ResourcesUtil.getColor(R.color.color_selected));
            }else {
                tv.setTextColor(ResourcesUtil.getColor(R.color.color_unselected));
            }
        }else{
            tv.setTextColor(ResourcesUtil.getColor(R.color.color_unselected));
        }
    }

    /**
     * Does not refresh rows; the caller must notify the adapter for the new color to show.
     */
    public void setSelectedStr(String mSelectedStr) {
        this.mSelectedStr = mSelectedStr;
    }
}
