/*
 * Shows a "current/total" label centred at the top of a preview's root layout and keeps it in step
 * with a ViewPager. attach must run first to create the TextView. onShow then binds the pager,
 * sets the label and registers one page-change listener that rewrites the label whenever a page is
 * selected. onHide only hides the label, while onRemove unregisters the listener, detaches the
 * view and clears both references, so attach is needed again before reuse.
 */
package com.lorneria.resicoentp.tilibrary.style.index;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.tilibrary.style.IIndexIndicator;

/**
 * 页码指示器：预览顶部居中显示“当前页/总页数”
 */
public class NumberIndexIndicator implements IIndexIndicator {
    private TextView indexView;
    private ViewPager viewPager;
    /**
     * A single final instance, so onShow and onRemove remove the same listener that was added; a
     * fresh anonymous listener on each call could never be unregistered.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateText(position);
        }
    };

    @Override
    public void attach(FrameLayout rootView) {
        indexView = new TextView(rootView.getContext());
        indexView.setTextColor(Color.WHITE);
        indexView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        indexView.setGravity(Gravity.CENTER);
        // 24dp converted to pixels for the screen density, e.g. 72px at density 3.0.
        int top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, rootView.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        lp.topMargin = top;
        rootView.addView(indexView, lp);
    }

    @Override
    public void onShow(ViewPager viewPager) {
        // Returns before storing the pager when attach has not run or the pager has no adapter, so
        // in that case no listener is registered.
        if (indexView == null || viewPager.getAdapter() == null) {
            return;
        }
        this.viewPager = viewPager;
        // A single page shows no label; two or more pages show it.
        indexView.setVisibility(viewPager.getAdapter().getCount() > 1 ? View.VISIBLE : View.GONE);
        updateText(viewPager.getCurrentItem());
        // Removing before adding keeps exactly one registration when onShow runs twice on the same
        // pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void updateText(int position) {
        if (indexView != null && viewPager != null && viewPager.getAdapter() != null) {
            // Pager positions start at 0, so position 0 of 5 reads "1/5".
            indexView.setText((position + 1) + "/" + viewPager.getAdapter().getCount());
        }
    }

    @Override
    public void onHide() {
        if (indexView != null) {
            indexView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemove() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager = null;
        }
        if (indexView != null && indexView.getParent() instanceof ViewGroup) {
            ((ViewGroup) indexView.getParent()).removeView(indexView);
        }
        indexView = null;
    }
}
