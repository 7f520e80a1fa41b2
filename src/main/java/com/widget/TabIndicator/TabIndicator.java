/*
 * Lays out a horizontal row of equal-width tabs, each an inflated frame holding an icon and a
 * label built from a TabDb, and moves the highlight icon and color when a tab is tapped. The
 * constructor builds the four default tabs, and setTabDb rebuilds the row from new data. A tap
 * reads the tab's position from its tag, notifies the listener, then calls setIndicator to repaint
 * every tab. The view array and the current position are static, so all instances share them.
 */
package com.widget.TabIndicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.ResourcesUtil;
import com.widget.R;

/**
 * 底部Tab切换 类
 */

public class TabIndicator extends LinearLayout implements View.OnClickListener {

    /**
     * Starts with all-null arrays so that init can build the four default tabs before setTabDb is
     * ever called.
     */
    private TabDb mTabDb = new TabDb(null, null, null);

    public static View[] mIndicatorViews;
    private static int COLOR_UNSELECT = Color.BLACK;
    private static int COLOR_SELECT = Color.BLACK;
    /**
     * Position of the highlighted tab, which onClick ignores taps on. It starts at 0, but no tab
     * is painted as selected until setIndicator runs.
     */
    private static int mCurIndicator = 0;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setTabDb(TabDb tabDb){
        mTabDb = tabDb;

        // Old tabs are removed so the row holds only the new set, and each tag keeps the position
        // that onClick reads back.
        removeAllViews();
        mIndicatorViews = new View[mTabDb.getTabsTxt().length];
        for (int i = 0; i < mTabDb.getTabsTxt().length; i++) {
            mIndicatorViews[i] = createIndicator(i);
            mIndicatorViews[i].setTag(i);
            mIndicatorViews[i].setOnClickListener(this);
            addView(mIndicatorViews[i]);
        }
    }

    private void init() {
        //颜色值
        COLOR_UNSELECT = ResourcesUtil.getColor(R.color.gray);
        // The colors are read before the loop because createIndicator paints each label with
        // COLOR_UNSELECT.
        COLOR_SELECT = ResourcesUtil.getColor(R.color.orange);

        this.setOrientation(HORIZONTAL);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mIndicatorViews = new View[mTabDb.getTabsTxt().length];
        for (int i = 0; i < mTabDb.getTabsTxt().length; i++) {
            mIndicatorViews[i] = createIndicator(i);
            mIndicatorViews[i].setTag(i);
            mIndicatorViews[i].setOnClickListener(this);
            this.addView(mIndicatorViews[i]);
        }

    }

    private View createIndicator(int resId, String text) {
        FrameLayout indicatorLayout = (FrameLayout) inflate(getContext(), R.layout.layout_home_tabs, null);
        indicatorLayout.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        ((ImageView) indicatorLayout.findViewById(R.id.iv_Img)).setImageResource(resId);
        TextView textView = (TextView) indicatorLayout.findViewById(R.id.tv_Tab);
        textView.setTextColor(COLOR_SELECT);
        textView.setText(text);

        return indicatorLayout;
    }

    private View createIndicator(int position) {
        FrameLayout indicatorLayout = (FrameLayout) inflate(getContext(), R.layout.layout_home_tabs, null);
        // Zero width with weight 1 makes the tabs split the row evenly; for example, four tabs
        // each take a quarter.
        indicatorLayout.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        ((ImageView) indicatorLayout.findViewById(R.id.iv_Img)).setImageResource(mTabDb.getTabsImg()[position]);
        TextView textView = (TextView) indicatorLayout.findViewById(R.id.tv_Tab);
        textView.setTextColor(COLOR_UNSELECT);
        textView.setText(mTabDb.getTabsTxt()[position]);

        return indicatorLayout;
    }

    public void setIndicator(int position){
        // The icon and text arrays must have at least as many entries as there are views, or
        // indexing throws. Every tab is repainted, so a position outside the range leaves all tabs
        // unselected.
        for (int i = 0; i < mIndicatorViews.length; i++) {
            ImageView iconImageView = (ImageView) mIndicatorViews[i].findViewById(R.id.iv_Img);
            TextView textView = (TextView) mIndicatorViews[i].findViewById(R.id.tv_Tab);
            //改变当前的indicate状态
            if (position==i) {
                iconImageView.setImageResource(mTabDb.getTabsImgLight()[i]);
                textView.setTextColor(COLOR_SELECT);
            } else {
                iconImageView.setImageResource(mTabDb.getTabsImg()[i]);
                textView.setTextColor(COLOR_UNSELECT);
            }
        }
        mCurIndicator = position;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a tap changes nothing, not even the highlight.
        if (this.mOnIndicateListener == null) {
            return;
        }
        int pressIndicator = (Integer) v.getTag();
        //判断是否重复按了的当前的indicator
        if (mCurIndicator == pressIndicator) {
            return;
        }
        this.mOnIndicateListener.onIndicate(pressIndicator);
        setIndicator(pressIndicator);
    }

    //这里定义一个回调函数
    private OnIndicateListener mOnIndicateListener;

    public void setOnIndicateListener(OnIndicateListener mOnIndicateListener) {
        this.mOnIndicateListener = mOnIndicateListener;
    }

    /**
     * 返回view
     * @return
     */
    public View getView(int index){
        // Returns null for an index outside the current tabs instead of throwing.
        if(index>=0 && index<mIndicatorViews.length) {
            return mIndicatorViews[index];
        }else {
            return null;
        }
    }

    //回调函数的接口
    public interface OnIndicateListener {
        void onIndicate(int indicator);
    }

}
