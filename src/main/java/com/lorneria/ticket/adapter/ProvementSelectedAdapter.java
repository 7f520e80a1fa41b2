/*
 * Shows each selected evidence material as a single-line, end-ellipsized text row prefixed with
 * its 1-based index.
 */
package com.lorneria.ticket.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.ticket.bean.ProvmentBean;

import java.util.List;

/**
 * 选择佐证材料Adapter
 */
public class ProvementSelectedAdapter extends BaseRecyclerAdapter<ProvmentBean> {

    public ProvementSelectedAdapter(RecyclerView parent, List<ProvmentBean> list) {
        super(parent, list);
    }

    @Override
    public void bindData(ItemViewHolder holder, ProvmentBean data, int position) {

        // The item's root view is cast directly to TextView, so no child lookup is needed.
        TextView view = (TextView) holder.getParentView();
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // At position 0 the prefix reads "佐证材料1：", and this prefix is what TextStyleUtil is given
        // to colour gray.
        String head = "佐证材料"+(position+1)+"：";
        view.setText(head + data.getName());
        TextStyleUtil.setTextColor(view, head, R.color.text_gray);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_tv_height_30;
    }
}
