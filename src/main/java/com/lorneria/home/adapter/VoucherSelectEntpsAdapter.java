/*
 * Lists enterprises as text rows and marks the one whose id matches the stored choice, with the
 * orange color and a trailing hook icon. The same item_pop_select layout and marking rules are
 * used as for the customer list.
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

public class VoucherSelectEntpsAdapter extends BaseRecyclerAdapter<EntpCoopBean.EntpBean> {

    private String mChooseId;

    public VoucherSelectEntpsAdapter(RecyclerView recyclerView, List<EntpCoopBean.EntpBean> mDatas) {
        super(recyclerView, mDatas);
    }

    @Override
    public void bindData(ItemViewHolder holder, EntpCoopBean.EntpBean item, int position) {
        // The row layout's root view must itself be a TextView for this cast to work.
        TextView textView = (TextView) holder.getParentView();
        textView.setText(item.getEntpName());
        // A null choice matches any enterprise with a null entpId, since TextUtils.equals treats
        // two nulls as equal. A choice of "12" marks only the row whose entpId is "12".
        if (TextUtils.equals(mChooseId, item.getEntpId())) {
            textView.setTextColor(ResourcesUtil.getColor(R.color.orange));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook), null);
        } else {
            textView.setTextColor(ResourcesUtil.getColor(R.color.text_black));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * notifyDataSetChanged redraws every row, because the previously marked row's position is not
     * kept.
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
