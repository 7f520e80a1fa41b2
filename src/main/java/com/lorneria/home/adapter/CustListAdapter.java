/*
 * Shows customers as single text rows, coloring the one whose customer id matches the id given at
 * construction in the main color and all others gray.
 */
package com.lorneria.home.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.adapter.BaseRecyclerSelectAdapter;
import com.lorneria.home.bean.EntpCoopBean;

import java.util.List;

public class CustListAdapter extends BaseRecyclerSelectAdapter<EntpCoopBean> {

    private String mSelectId;

    /**
     * The list is untyped; bindData receives its items as EntpCoopBean, so they must be of that
     * type.
     */
    public CustListAdapter(RecyclerView recyclerView, List list, String selectId) {
        super(recyclerView, list);
        this.mSelectId = selectId;
    }

    @Override
    public void bindData(ItemViewHolder holder, EntpCoopBean data, int position) {
        TextView tv = holder.getView(R.id.tv);
        tv.setText(data.getCustomerName());
        // Both branches set a color so that a row recycled from the selected customer is reset.
        if (TextUtils.equals(mSelectId, data.getCustomerId())) {
            tv.setTextColor(ResourcesUtil.getColor(R.color.main_color));
        } else {
            tv.setTextColor(ResourcesUtil.getColor(R.color.text_gray));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tv;
    }
}
