/*
 * Renders a tree of GoodsNodeBean as nested lists. Each row shows a node's name and a selection
 * icon and is indented by the node's level. When the node has children, the row holds an inner
 * RecyclerView driven by a new GoodsNodeBeanAdapter over those children. Clicks at any depth are
 * passed up through each inner adapter's listener to the outermost one, so the caller registers
 * one listener and receives the clicked node. The adapter reads isSelsect and level from the beans
 * and never changes them.
 */
package com.lorneria.resicoentp.ticket.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.ticket.bean.GoodsNodeBean;

import java.util.List;

public class GoodsNodeBeanAdapter extends BaseRvAdapter<GoodsNodeBean> {

    /**
     * Must be set before any node is clicked, because click handlers call it without a null check;
     * nested adapters forward their clicks into it too.
     */
    private OnItemClickListener<GoodsNodeBean> mItemClickListener;

    public GoodsNodeBeanAdapter(Context context, List<GoodsNodeBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_goods_node, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final GoodsNodeBean goodsNodeBean = list.get(position);
        viewHolder.tvNodeName.setText(goodsNodeBean.getName());

        if (goodsNodeBean.isSelsect()) {
            viewHolder.ivNodeSelect.setImageResource(R.mipmap.icon_selection);
        } else {
            viewHolder.ivNodeSelect.setImageResource(R.mipmap.icon_selection_not);
        }

        // Copies the inner container's current layout params so that only the fields set below
        // change.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(viewHolder.llGoodsNode.getLayoutParams());

        // getDimension returns the size in pixels as a float, resolved for the current screen
        // density.
        float space = context.getResources().getDimension(R.dimen.x13);

        // indent by tree level
        lp1.setMargins((int) (space * (goodsNodeBean.getLevel() + 1)), 0, 0, 0);
        // Width 0 with weight 1 lets the container take the space left after the margin. The
        // margin is space*(level+1) truncated to int: with space 13.5 px, level 0 gives 13 px and
        // level 2 gives 40 px.
        lp1.width = 0;
        lp1.weight = 1;

        viewHolder.llGoodsNode.setLayoutParams(lp1);

        // The handler is attached to llNode, the node's own row, rather than the whole item, so
        // taps on the inner list reach the child rows' own handlers instead.
        viewHolder.llNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, goodsNodeBean);
            }
        });

        // A null or empty child list hides both the inner list and the arrow.
        if (goodsNodeBean.getChilds() != null && goodsNodeBean.getChilds().size() > 0) {
            viewHolder.rvGoodsNode.setVisibility(View.VISIBLE);
            viewHolder.ivArrows.setVisibility(View.VISIBLE);
            viewHolder.rvGoodsNode.setLayoutManager(new LinearLayoutManager(context));
            // A new inner adapter is created on every bind, so a recycled holder drops the
            // previous node's subtree.
            GoodsNodeBeanAdapter goodsNodeBeanAdapter = new GoodsNodeBeanAdapter(context, goodsNodeBean.getChilds());
            // Nested scrolling is turned off so the inner list moves with the outer one instead of
            // scrolling by itself.
            viewHolder.rvGoodsNode.setNestedScrollingEnabled(false);
            viewHolder.rvGoodsNode.setAdapter(goodsNodeBeanAdapter);

            // The forwarder reads mItemClickListener at click time, so it uses the parent's
            // current listener even if that listener was replaced after binding.
            goodsNodeBeanAdapter.setItemClickListener(new OnItemClickListener<GoodsNodeBean>() {
                @Override
                public void onItemClick(View view, GoodsNodeBean item) {
                    mItemClickListener.onItemClick(view, item);
                }
            });
        } else {
            viewHolder.rvGoodsNode.setVisibility(View.GONE);
            viewHolder.ivArrows.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNodeName;
        private ImageView ivArrows;
        private View vwEntryLine;

        private RecyclerView rvGoodsNode;
        private ImageView ivNodeSelect;
        private LinearLayout llGoodsNode;
        private LinearLayout llNode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNodeName = itemView.findViewById(R.id.tv_node_name);
            ivNodeSelect = itemView.findViewById(R.id.iv_node_select);
            vwEntryLine = itemView.findViewById(R.id.vw_entry_line);
            ivArrows = itemView.findViewById(R.id.iv_arrows);
            llNode = itemView.findViewById(R.id.ll_node);

            llGoodsNode = itemView.findViewById(R.id.ll_goods_node);
            rvGoodsNode = itemView.findViewById(R.id.lv_goods_node);


        }
    }

    public void setItemClickListener(OnItemClickListener<GoodsNodeBean> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

}
