/*
 * Builds menu rows from beans, each with an icon drawable resource, a title drawn in the font from
 * TextViewFonts, and a numeric badge from the bean's count drawn by QBadgeView. An optional color
 * resource set through setTextColor overrides the title color for rows bound after it is set. A
 * listener gets the bean on each row tap.
 */
package com.lorneria.resicoentp.base.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.bean.MenuIconBean;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MenuIconBeanAdapter extends BaseRvAdapter<MenuIconBean> {

    private OnItemClickListener<MenuIconBean> mItemClickListener;
    /**
     * Holds a color resource id; 0 means the title keeps the color from the layout.
     */
    private int mTextColor = 0;

    public MenuIconBeanAdapter(Context context, List<MenuIconBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_top_menu, parent, false);
        return new MenuIconBeanAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        MenuIconBeanAdapter.ViewHolder viewHolder = (MenuIconBeanAdapter.ViewHolder) holder;
        final MenuIconBean menuIconBean = list.get(position);
        // getIconUrl is passed to setImageResource, so it has to hold a drawable resource id.
        viewHolder.ivMenuIcon.setImageResource(menuIconBean.getIconUrl());
        viewHolder.tvMenuName.setText(menuIconBean.getTitle());
        TextViewFonts.setFonts(viewHolder.tvMenuName);
        // This runs on every bind, so a recycled row's badge is rebuilt for the current count, and
        // a count of 0 leaves no badge.
        setTextBadgeView(viewHolder.ivMenuIcon, menuIconBean.getCount());
        // The resource id is resolved at bind time, so a call to setTextColor affects only rows
        // bound afterwards.
        if (mTextColor != 0) {
            viewHolder.tvMenuName.setTextColor(context.getResources().getColor(mTextColor));
        }
        // Each bind captures this row's bean; a null listener makes the tap a no-op.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, menuIconBean);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivMenuIcon;
        private TextView tvMenuName;

        public ViewHolder(@NonNull View view) {
            super(view);
            ivMenuIcon = view.findViewById(R.id.iv_menu_icon);
            tvMenuName = view.findViewById(R.id.tv_menu_name);
        }
    }

    /**
     * This first removes any badge already attached to clickView, and adds none when textNum is 0.
     * Otherwise it attaches a new QBadgeView to clickView at
     * the top-end corner, with white text on a red background and no shadow. The offsets 2 and 15
     * are in pixels, because the last argument is false.
     */
    public void setTextBadgeView(View clickView, int textNum) {
        // Old badges are found as QBadgeView children of the icon's parent. Walking from the last
        // index down keeps the indices of unchecked children valid while views are removed. Every
        // QBadgeView in that parent is removed, not only one bound to this icon.
        if (clickView.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) clickView.getParent();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (group.getChildAt(i) instanceof QBadgeView) {
                    group.removeViewAt(i);
                }
            }
        }
        if (textNum != 0) {
            new QBadgeView(context)
                    .bindTarget(clickView)
                    .setBadgeNumber(textNum)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeTextColor(context.getResources().getColor(R.color.white))
                    .setBadgeBackground(context.getResources().getDrawable(R.drawable.bg_red_read_50dp))
                    .setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                        }
                    })
                    .setShowShadow(false)
                    .setGravityOffset(2, 15, false);
        }
    }

    /**
     * Expects a color resource id, not a color value, since it is later passed to
     * getResources().getColor.
     */
    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public void setItemClickListener(OnItemClickListener<MenuIconBean> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
