/*
 * Populates a popup list with three fixed text labels and puts a start-side icon on each row,
 * picked by the row's position. Clicks are routed through one listener that is registered on the
 * base adapter when the adapter is built. That listener forwards each click to whatever listener
 * callers set later.
 */
package com.lorneria.home.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;

import java.util.ArrayList;

/**
 * Item order matters: bindData picks each row's icon by its index, so the labels and icons only
 * match while the list keeps the order added below.
 */
public class HomePopAdapter extends BaseRecyclerAdapter<String> {

    private OnItemClickListener<String> mListener;

    public HomePopAdapter(RecyclerView recyclerView) {
        super(recyclerView, new ArrayList<>());
        // The labels are appended to the base adapter's backing list after the empty list is
        // handed to super, so the list never holds anything but these three strings.
        mDatas.add("扫一扫");
        mDatas.add("服务流程");
        mDatas.add("操作视频");
        // This calls super directly so the override below is bypassed, which makes the forwarder
        // the base adapter's permanent handler. If no listener has been set yet, clicks are
        // ignored.
        super.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onClick(String item, int position) {
                if (mListener != null) {
                    mListener.onClick(item, position);
                }
            }
        });
    }

    @Override
    public void bindData(ItemViewHolder holder, String item, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_item);
        textView.setText(item);
        // Only three items exist, so positions 0 to 2 cover every row and the default branch is
        // not reached.
        switch (position) {
            case 0:
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(R.mipmap.icon_home_top_list_scan), null, null, null);
                break;
            case 1:
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(R.mipmap.icon_home_top_list_procedure), null, null, null);
                break;
            case 2:
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(R.mipmap.icon_home_top_list_vedio), null, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.mListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_pop;
    }
}
