/*
 * Binds select-list rows whose items implement ISelectPopInterface. Each row shows the item's
 * name, and the row whose key equals the chosen id gets orange text and a trailing hook icon.
 */
package com.lorneria.common.widget.pop;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;

import java.util.List;

public class SelectPopAdapter extends BaseRecyclerAdapter {
    private String mChooseId;

    public SelectPopAdapter(RecyclerView recyclerView, List dataList) {
        super(recyclerView, dataList);
    }

    @Override
    public void bindData(ItemViewHolder holder, Object data, int position) {
        // The row layout's root must be a TextView; items of other types are left as they were
        // last bound.
        TextView textView = (TextView) holder.getParentView();
        if (data instanceof ISelectPopInterface) {
            ISelectPopInterface iSelectPopInterface = (ISelectPopInterface) data;
            textView.setText(iSelectPopInterface.getName());

            // 是否需要选择 选中
            if (mChooseId != null && TextUtils.equals(mChooseId, iSelectPopInterface.getKey())) {
                textView.setTextColor(ResourcesUtil.getColor(R.color.orange));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook), null);
            } else {
                // Color and icon are cleared here because recycled rows may still carry the
                // highlight from an earlier binding.
                textView.setTextColor(ResourcesUtil.getColor(R.color.text_black));
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * 设置 是否需要 选中
     *
     * @param chooseId
     */
    public void setChooseId(String chooseId) {
        // A null id highlights nothing; every row is rebound so the previous choice loses its
        // mark.
        mChooseId = chooseId;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pop_select;
    }
}
