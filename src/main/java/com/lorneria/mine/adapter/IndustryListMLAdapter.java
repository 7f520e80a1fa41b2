/*
 * Binds one level of a drill-down industry list to item_industry_list_ml rows. The name shows a
 * child count, the selected code is highlighted, and an arrow marks entries that can be opened. In
 * multi-select mode a check icon reflects each entry's isCheck state. setSelectId and setMoreCheck
 * redraw the whole list at once, while setDirectChoose takes effect only on the next bind.
 */
package com.lorneria.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.mine.bean.IndustryMLBean;

import java.util.List;

public class IndustryListMLAdapter extends BaseRecyclerAdapter<IndustryMLBean> {
    private String mSelectId; //选中的营业范围ID
    private boolean isDirectChoose = false; // 点击子项是否直接选中
    private boolean isMoreCheck = false; //多选
    private MoreCheckListener mCheckListener;

    public IndustryListMLAdapter(RecyclerView parent, List<IndustryMLBean> datas) {
        super(parent, datas);
    }

    public void setSelectId(String selectId) {
        mSelectId = selectId;
        notifyDataSetChanged();
    }

    public void setMoreCheck(boolean moreCheck) {
        this.isMoreCheck = moreCheck;
        notifyDataSetChanged();
    }

    public void setDirectChoose(boolean directChoose) {
        this.isDirectChoose = directChoose;
    }

    public void setCheckListener(MoreCheckListener moreCheckListener) {
        this.mCheckListener = moreCheckListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_industry_list_ml;
    }

    @Override
    public void bindData(ItemViewHolder holder, IndustryMLBean data, int pos) {
        String name = data.getName();
        // For example, a name with three children shows as name（3）, with full-width brackets.
        if (data.getChildren() != null &&  data.getChildren().size() > 0)
        name = name + "（" + data.getChildren().size() + "）"; 
        TextView tvName = holder.getView(R.id.tv_item);
        tvName.setText(name);
        if(TextUtils.equals(data.getCode(), mSelectId)){
            tvName.setTextColor(ResourcesUtil.getColor(R.color.main_color));
        }else {
            tvName.setTextColor(ResourcesUtil.getColor(R.color.text_black));
        }
        // The arrow is hidden when there is nothing to open, or when direct choose is on.
        if (data.getChildren() == null || data.getChildren().size() == 0 || isDirectChoose) {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        } else {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_arrow_right), null);
        }
        ImageView img = holder.getView(R.id.img_check_state);
        if (isMoreCheck){
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(v -> {
                // A tap only toggles between 2 and 0, and a tap on state 1 also moves it to 2. Any
                // 1 is therefore set outside this adapter.
                data.setIsCheck(data.getIsCheck() == 2 ? 0: 2);
                if (mCheckListener != null) mCheckListener.check(data, false);
                notifyDataSetChanged();
            });
            // 1 shows icon_hook, 2 shows icon_hook_more, and any other value shows the empty box.
            if (data.getIsCheck() == 1) img.setImageResource(R.mipmap.icon_hook);
            else if(data.getIsCheck() == 2) img.setImageResource(R.mipmap.icon_hook_more);
            else img.setImageResource(R.mipmap.icon_hook_box);
        }else {
            img.setVisibility(View.GONE);
        }

    }

    public interface MoreCheckListener {
        void check(IndustryMLBean data, boolean isCheck);
    }
}
