/*
 * Shows a two-level selection tree of CooperatorTreeBean items in a RecyclerView. An item with a
 * non-null children list is drawn as a group row whose nested RecyclerView gets a fresh
 * ChooseCompanyAdapter over those children. An item without children is a leaf row that shows its
 * selected state and reports taps. The click listener is handed down to each nested adapter at
 * bind time, and selection lives in the beans themselves, so initList marks a leaf and a full
 * rebind redraws groups and children from that state.
 */
package com.lorneria.resicoentp.index.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.index.bean.CooperatorTreeBean;

import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

public class ChooseCompanyAdapter extends BaseRvAdapter<CooperatorTreeBean> {

    private OnItemClickListener<CooperatorTreeBean> mListener;
    /**
     * When true, leaf rows get a 27dp left padding so they sit indented under a visible group
     * header; when false they use plain 10dp padding on every side. The nested adapter built for a
     * lone top-level item passes false.
     */
    private boolean mIsHasTitle = true;

    public ChooseCompanyAdapter(Context context, List<CooperatorTreeBean> list) {
        super(context, list);
    }

    public ChooseCompanyAdapter(Context context, List<CooperatorTreeBean> list,boolean isHasTitle) {
        super(context, list);
        this.mIsHasTitle = isHasTitle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // A row is a group or a leaf depending only on whether getChildren() is null; an empty but
        // non-null list still counts as a group and shows an empty nested list.
        final ViewHolder holder = (ViewHolder) viewHolder;
        final CooperatorTreeBean bean = list.get(i);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mViewContainer.getLayoutParams();
        if (bean.getChildren() != null) {
            holder.mTopDivider.setVisibility(View.VISIBLE);
            ChooseCompanyAdapter adapter;
            // With exactly one item in this adapter's list, its header row and bottom divider are
            // hidden and only its children show, unindented; with two or more, each group shows
            // its label in grey with a leading icon and no check mark.
            if (list.size() == 1) {//没有分组类别
                holder.mViewContainer.setVisibility(View.GONE);
                holder.mBotDivider.setVisibility(View.GONE);
                adapter = new ChooseCompanyAdapter(context, bean.getChildren(),false);
            } else {
                holder.mViewContainer.setVisibility(View.VISIBLE);
                holder.mBotDivider.setVisibility(View.VISIBLE);
                holder.mTvName.setText(bean.getLabel());
                holder.mTvName.setTextColor(context.getResources().getColor(R.color.text_999));
                holder.mTvName.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.icon_choose_company), null, null, null);
                holder.mIvState.setVisibility(View.GONE);
                holder.mViewContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
                adapter = new ChooseCompanyAdapter(context, bean.getChildren());
            }
            holder.mChildRecyclerView.setVisibility(View.VISIBLE);
            holder.mChildRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.mChildRecyclerView.setAdapter(adapter);
            try {
                // A recycled holder still carries the decoration added on its earlier bind, and
                // removing index 0 keeps them from piling up; on a fresh holder there is none, the
                // call throws, and that is ignored.
                holder.mChildRecyclerView.removeItemDecorationAt(0);
            } catch (Exception e) {
            }
            ListSpacingItemDecoration divider = new ListSpacingItemDecoration(2,0,0,0);
            divider.setDivider(30, 0);
            holder.mChildRecyclerView.addItemDecoration(divider);
            // The listener is copied into the child adapter now, so a listener set on this adapter
            // later reaches nested rows only after they are bound again.
            adapter.setOnItemClickListener(mListener);
            // Group rows do not react to taps; the null clears a listener left from when this
            // holder showed a leaf.
            holder.mViewContainer.setOnClickListener(null);
            int padding = DisplayUtil.dp2px(context, 10);
            holder.mViewContainer.setPadding(padding,padding,padding,padding);
        } else {
            holder.mTopDivider.setVisibility(View.GONE);
            holder.mBotDivider.setVisibility(View.GONE);
            holder.mChildRecyclerView.setVisibility(View.GONE);
            holder.mTvName.setText(bean.getLabel());
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.text_333));
            holder.mTvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (bean.isSelect()) {
                holder.mIvState.setVisibility(View.VISIBLE);
                holder.mViewContainer.setBackgroundColor(context.getResources().getColor(R.color.bg_fef));
            } else {
                holder.mIvState.setVisibility(View.GONE);
                holder.mViewContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            holder.mViewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(view, bean);
                    }
                }
            });
            int padding = DisplayUtil.dp2px(context, 10);
            params.topMargin = 0;
            if (mIsHasTitle)
                holder.mViewContainer.setPadding(DisplayUtil.dp2px(context, 27), padding, padding, padding);
            else
                holder.mViewContainer.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Selects each child of each top-level item whose value equals the given value and clears the
     * rest, then rebinds. It walks only one level down and calls getChildren() on every top-level
     * item, so each must have a non-null children list. TextUtils.equals treats two nulls as
     * equal. Nested adapters are built over these same child lists, so the rebind shows the new
     * state in them.
     */
    public void initList(String value) {
        for (CooperatorTreeBean parentBean : list){
            for (CooperatorTreeBean bean : parentBean.getChildren()) {
                if (TextUtils.equals(bean.getValue(), value)) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CooperatorTreeBean> listener) {
        this.mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mViewContainer;
        private TextView mTvName;
        private ImageView mIvState;
        private RecyclerView mChildRecyclerView;
        private View mTopDivider;
        private View mBotDivider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvState = itemView.findViewById(R.id.item_state);
            mTvName = itemView.findViewById(R.id.item_name);
            mViewContainer = itemView.findViewById(R.id.item_layout);
            mChildRecyclerView = itemView.findViewById(R.id.item_recycler_view);
            mTopDivider = itemView.findViewById(R.id.item_top_divider);
            mBotDivider = itemView.findViewById(R.id.item_bottom_divider);
        }
    }
}
