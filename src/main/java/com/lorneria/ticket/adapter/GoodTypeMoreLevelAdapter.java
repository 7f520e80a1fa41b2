/*
 * Lists good types one level at a time, marking rows that have children with a right arrow and
 * giving each row a check image that reports the choice to the item click listener.
 */
package com.lorneria.ticket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.enums.BooleanFlagEnum;
import com.lorneria.ticket.bean.GoodTypeMoreLevelBean;

import java.util.List;

public class GoodTypeMoreLevelAdapter extends BaseRecyclerAdapter<GoodTypeMoreLevelBean> {
    public GoodTypeMoreLevelAdapter(RecyclerView parent, List<GoodTypeMoreLevelBean> list) {
        super(parent, list);
    }

    @Override
    public void bindData(ItemViewHolder holder, GoodTypeMoreLevelBean data, int position) {
        TextView tvItem = (TextView) holder.getView(R.id.tv_item);
        tvItem.setText(data.getName());
        // The arrow appears only when the flag's value equals the YES key; a null flag falls to
        // the else branch and clears all drawables.
        if (data.getHasChildren() != null && (data.getHasChildren().getValue()).equals(BooleanFlagEnum.YES.getKey())) {
            tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_arrow_right), null);

        } else {
            tvItem.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        ImageView imgCheckState = (ImageView) holder.getView(R.id.img_check_state);
        imgCheckState.setVisibility(View.VISIBLE);
        // Every bind resets the check image to unchecked, so a tick set on click does not survive
        // a rebind.
        imgCheckState.setImageResource(R.mipmap.icon_hook_box);
        imgCheckState.setOnClickListener(view -> {
            // Without an item click listener the tap is ignored and the image stays unchecked.
            if (getOnItemClickListener() != null) {
                imgCheckState.setImageResource(R.mipmap.icon_hook_more);
                // Clearing the flag before the callback means the row shows no arrow on its next
                // bind.
                data.setHasChildren(null); //设置为null,按默认显示
                getOnItemClickListener().onClick(data, position);
            }

        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_industry_list_ml;
    }

}
