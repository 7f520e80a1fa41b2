/*
 * Renders a path of level names as a row of text items; tapping an item cuts the path back to that
 * item. The first item carries a leading icon, inner items end in an arrow, and the last item is
 * drawn in the hint colour.
 */
package com.lorneria.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;

import java.util.List;

public class IndustryTopMLAdapter extends BaseRecyclerAdapter<String> {
    private OnItemClickListener mOnItemClickListener;

    public IndustryTopMLAdapter(RecyclerView parent, List<String> datas) {
        super(parent, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_industry_top_ml;
    }

    @Override
    public void bindData(ItemViewHolder holder, final String data, final int pos) {
        TextView tv = (TextView) holder.getParentView();
        tv.setText(data);
        if (pos == getDataCount() -1){
            tv.setTextColor(ResourcesUtil.getColor(R.color.text_hint));
        } else {
            tv.setTextColor(ResourcesUtil.getColor(R.color.text_gray));
        }
        // A single-item path is both first and last, so that case is checked before the separate
        // first and last cases. With one item, it gets the icon but no arrow.
        if (pos == 0 && pos == getDataCount() - 1) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(R.mipmap.icon_four_rect), null, null, null);
        } else if (pos == 0) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(R.mipmap.icon_four_rect), null, ResourcesUtil.getDrawable(R.mipmap.icon_arrow_right), null);
        } else if (pos == getDataCount() - 1) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_arrow_right), null);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pos < getItemCount() - 1) {
                    // Items are removed from the tail down so that lower indices stay valid. For
                    // example, with four items and pos 1, indices 3 and then 2 are removed,
                    // leaving two.
                    for (int i = getItemCount() - 1; i > pos; i--) {
                        mDatas.remove(i);
                    }
                    notifyDataSetChanged();
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(data, pos);
                }
            }
        });
    }

    /**
     * The listener is kept here so it fires after the path is trimmed, with the tapped name and
     * its index.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
