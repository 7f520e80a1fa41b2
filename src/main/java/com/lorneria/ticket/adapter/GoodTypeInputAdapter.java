/*
 * Lists strings as text rows and colours the row equal to the selected id in the selected colour,
 * every other row in the unselected colour. setSelectedId only stores the id, so the caller must
 * trigger a rebind, such as notifyDataSetChanged, before the colours change.
 */
package com.lorneria.ticket.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;

import java.util.List;

public class GoodTypeInputAdapter extends BaseRecyclerAdapter<String> {

    private String mSelectedId;

    public GoodTypeInputAdapter(RecyclerView parent, List<String> list) {
        super(parent, list);
    }

    @Override
    public void bindData(ItemViewHolder holder, String item, int position) {
        TextView tv = holder.getView(R.id.item_test);
        tv.setText(item);
        // A null or empty selection leaves every row unselected, including a row whose text is
        // empty.
        if (TextUtils.isEmpty(mSelectedId)) {
            tv.setTextColor(ResourcesUtil.getColor(R.color.color_unselected));
        } else {
            if (TextUtils.equals(mSelectedId, item)) {
                tv.setTextColor(ResourcesUtil.getColor(R.color.color_selected));
            } else {
                tv.setTextColor(ResourcesUtil.getColor(R.color.color_unselected));
            }
        }
    }

    public void setSelectedId(String id) {
        mSelectedId = id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test;
    }
}
