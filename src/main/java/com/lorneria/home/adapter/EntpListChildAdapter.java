/*
 * Shows one customer's enterprises as text rows inside EntpListAdapter. The enterprise whose id
 * matches the selected id gets a light orange background and a hook icon at the end.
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

public class EntpListChildAdapter extends BaseRecyclerSelectAdapter<EntpCoopBean.EntpBean> {

    private String mSelectId;

    public EntpListChildAdapter(RecyclerView recyclerView, List list, String selectId) {
        super(recyclerView, list);
        this.mSelectId = selectId;

    }

    @Override
    public void bindData(ItemViewHolder holder, EntpCoopBean.EntpBean data, int position) {
        TextView tv=holder.getView(R.id.tv);
        tv.setText(data.getEntpName());
        // The else branch resets the background and removes the icon, since a recycled row may
        // still carry the selection mark.
        if (TextUtils.equals(mSelectId,data.getEntpId())){
            tv.setBackgroundColor(ResourcesUtil.getColor(R.color.orange_white));
            // The relative drawable call puts the icon on the end side, which follows the layout
            // direction.
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,ResourcesUtil.getDrawable(R.mipmap.icon_hook),null);
        }else {
            tv.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tv;
    }
}
