/*
 * Lays out selectable items in a row and serves as the click listener for them. A click reads the
 * item's index from the view tag, marks only that item selected, optionally plays a scale
 * animation, and then reports the index to the select listener. Subclasses fill tabItems.
 */
package com.lorneria.resicoentp.index.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向的可选择项容器：点击项（tag 为位置）选中它并通知选择监听
 */
public abstract class SelectedViewGroup extends LinearLayout implements View.OnClickListener {
    protected List<ISelectedView> tabItems = new ArrayList<>();
    private boolean mClickAniOpen;
    private ITabViewPagerSelectListener mSelectListener;

    public SelectedViewGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SelectedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SelectedViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 点击时选中项做缩放动画
     */
    public void setClickAniOpen(boolean clickAniOpen) {
        mClickAniOpen = clickAniOpen;
    }

    void setSelectListener(ITabViewPagerSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Selects the item at index and deselects all others; an index outside the list leaves every
     * item deselected.
     */
    void setSelectedIndex(int index) {
        for (int i = 0; i < tabItems.size(); i++) {
            tabItems.get(i).setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        // Each item view must carry its Integer position as its tag; a view without a tag fails
        // when the tag is unboxed.
        int index = (int) v.getTag();
        setSelectedIndex(index);
        if (mClickAniOpen) {
            // Grows the clicked view from 80% to full size around its center over 200 ms.
            ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            v.startAnimation(animation);
        }
        if (mSelectListener != null) {
            mSelectListener.onSelected(index);
        }
    }
}
