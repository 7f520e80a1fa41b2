/*
 * Lists customers as single-line text rows and marks at most one of them as chosen. A customer is
 * marked by comparing its id with the stored choice; the marked row gets the orange color and a
 * trailing hook icon.
 */
package com.lorneria.home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.home.bean.EntpCoopBean;

import java.util.List;

public class VoucherSelectCoopCustomerAdapter extends BaseRecyclerAdapter<EntpCoopBean> {

    private String mChooseId;

    public VoucherSelectCoopCustomerAdapter(RecyclerView recyclerView, List<EntpCoopBean> mDatas) {
        super(recyclerView, mDatas);
    }

    @Override
    public void bindData(ItemViewHolder holder, EntpCoopBean item, int position) {
        // The row layout's root view is cast to a TextView, so item_pop_select must have a
        // TextView as its root.
        TextView textView = (TextView) holder.getParentView();
        textView.setText(item.getCustomerName());
        // TextUtils.equals treats two nulls as equal: with no choice set, any customer with a null
        // id is also marked. For example, if the choice is "7", only the row whose customerId is
        // "7" turns orange.
        if (TextUtils.equals(mChooseId, item.getCustomerId())) {
            textView.setTextColor(ResourcesUtil.getColor(R.color.orange));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook), null);
        } else {
            textView.setTextColor(ResourcesUtil.getColor(R.color.text_black));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Rebinds every visible row, so the old mark is cleared and the new one drawn in one pass.
     */
    public void setChooseId(String chooseId) {
        mChooseId = chooseId;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pop_select;
    }
}
