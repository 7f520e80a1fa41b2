/*
 * Shows a tree of good types: rows with children get an arrow and a nested list that expands or
 * collapses, while leaf rows get a checkbox image that toggles the bean's select flag. The open
 * and select flags live on each bean, so bindData restores arrow rotation, nested visibility and
 * checkbox image from them after recycling, while the title click handled by handleChildItem flips
 * open and updates the views directly without a rebind.
 */
package com.lorneria.ticket.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.ticket.bean.GoodTypeBean;

import java.util.ArrayList;
import java.util.List;

public class GoodTypeListAdapter extends BaseRecyclerAdapter<GoodTypeBean> {

    public GoodTypeListAdapter(RecyclerView parent, List<GoodTypeBean> list) {
        super(parent, list);
    }

    @Override
    public void bindData(ItemViewHolder holder, GoodTypeBean data, int position) {
        ImageView imgItem = (ImageView) holder.getView(R.id.item_img);
        ArrowItemLayout arrowItemLayout = (ArrowItemLayout) holder.getView(R.id.item_tv);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler);
        initPopupItemLayout(arrowItemLayout, data, recyclerView);
        // A non-null child list, even an empty one, sets the arrow rotation; the nested list and
        // arrow image appear only when it holds at least one child.
        if (data.getChilds() != null) {
            if (data.isOpen()) {
                arrowItemLayout.resetRotateState();
            } else {
                arrowItemLayout.setRotateState();
            }
        }
        if (data.getChilds() != null && data.getChilds().size() > 0) {
            // The nested adapter receives a one-item list built here; getChilds() decides only
            // whether this branch runs, not what the nested rows hold.
            List<GoodTypeBean> list = new ArrayList<>();
            GoodTypeBean goodTypeBean = new GoodTypeBean();
            goodTypeBean.setTypeName("子类型测试");
            list.add(goodTypeBean);
            recyclerView.setAdapter(new GoodTypeListAdapter(recyclerView, list));
            recyclerView.setVisibility(data.isOpen() ? View.VISIBLE : View.GONE);
            arrowItemLayout.setImgVisibility(View.VISIBLE);
            imgItem.setVisibility(View.GONE);
            // Clears any checkbox listener left from a leaf row this holder showed before
            // recycling.
            imgItem.setOnClickListener(null);
        } else {
            recyclerView.setVisibility(View.GONE);
            arrowItemLayout.setImgVisibility(View.GONE);
            imgItem.setVisibility(View.VISIBLE);
            imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.show("已选择商品大类id" + data.getTypeName());
                    // Flipping select and rebinding all rows redraws the checkbox from the new
                    // flag.
                    data.setSelect(!data.isSelect());
                    notifyDataSetChanged();
                }
            });
            if (data.isSelect()) {
                imgItem.setImageResource(R.mipmap.icon_hook_more);
            } else {
                imgItem.setImageResource(R.mipmap.icon_hook_box);
            }
        }
    }

    private void initPopupItemLayout(ArrowItemLayout item, GoodTypeBean data, RecyclerView recyclerView) {
        item.setText(data.getTypeName());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleChildItem(item, data, recyclerView);
            }
        });
    }


    private void handleChildItem(ArrowItemLayout item, GoodTypeBean data, RecyclerView recyclerView) {
        // A null child list makes the title click do nothing.
        if (data.getChilds() != null) {
            if (data.isOpen()) {
                item.setRotateState();
                recyclerView.setVisibility(View.GONE);
                data.setOpen(false);
            } else {
                item.resetRotateState();
                recyclerView.setVisibility(View.VISIBLE);
                data.setOpen(true);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ticket_choose_good_type;
    }
}
