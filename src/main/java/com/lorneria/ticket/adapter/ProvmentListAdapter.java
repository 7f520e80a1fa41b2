/*
 * Shows each ProvmentBean as a single TextView row with its name and, unless hiding is switched
 * on, a check icon at the end that reflects the bean's own isSelect flag. Selection state lives on
 * the beans, so getSelectDatas reads it back from mDatas rather than from the views.
 */
package com.lorneria.ticket.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.adapter.BaseRecyclerSelectAdapter;
import com.lorneria.ticket.bean.ProvmentBean;

import java.util.ArrayList;
import java.util.List;

public class ProvmentListAdapter extends BaseRecyclerSelectAdapter<ProvmentBean> {

    /**
     * When true, bindData clears the end drawable and skips initStyle. setHideChoose does not
     * notify the adapter, so the change shows only on the next bind.
     */
    private boolean isHideChoose=false;

    public ProvmentListAdapter(RecyclerView view, List<ProvmentBean> datas) {
        super(view, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_textview;
    }

    @Override
    public void bindData(ItemViewHolder holder, ProvmentBean data, int position) {
        // The root of widget_textview is cast straight to TextView, so that layout's root must
        // stay a TextView.
        TextView textView = (TextView) holder.getParentView();
        textView.setText(data.getName());
        if (isHideChoose) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }else {
            initStyle(textView, data);
        }
    }


    /**
     * A selected row gets main_color text and the icon_hook_more end icon; an unselected one gets
     * text_black and icon_hook_box.
     */
    private void initStyle(TextView textView,ProvmentBean data){
        if (data.isSelect()){
            textView.setTextColor(ResourcesUtil.getColor(R.color.main_color));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook_more), null);
        }else {
            textView.setTextColor(ResourcesUtil.getColor(R.color.text_black));
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourcesUtil.getDrawable(R.mipmap.icon_hook_box), null);
        }
    }


    public List<ProvmentBean> getSelectDatas(){
        // Returns null when the list is null or empty, but an empty list when rows exist and none
        // are selected, so callers must handle both results.
        if (mDatas==null || mDatas.size()==0){
            return null;
        }
        List<ProvmentBean> datas = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isSelect()) {
                datas.add(mDatas.get(i));
            }
        }
        return datas;
    }

    public void setHideChoose(boolean hideChoose) {
        isHideChoose = hideChoose;
    }
}
