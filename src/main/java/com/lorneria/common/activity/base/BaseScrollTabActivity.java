/*
 * Stacks section views supplied by a subclass in a scroll view and keeps a tab bar in step with
 * them. initView finds the views, fills the container and one tab per section, fills the bottom
 * bar, then calls initWidget. Scrolling fades the tab bar in and moves the selection one tab as
 * section edges pass, while picking a tab scrolls to its section. isScrollFlag tells the tab
 * listener which of the two caused a selection.
 */
package com.lorneria.common.activity.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.base.base.BaseActivity;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.widget.layout.IndicatorTabLayout;

import java.util.List;

/**
 * 描述: 可滚动并置顶Tab悬浮的Activity
 */
public abstract class BaseScrollTabActivity extends BaseActivity {

    /**
     * True while a tab change is driven by scrolling, which stops the tab listener from scrolling
     * again.
     */
    private boolean isScrollFlag = true;

    protected NestedScrollView mScrollView;
    protected IndicatorTabLayout mTab;
    protected LinearLayout mContainer, mLlBotContainer;
    protected View mVwProjectionTopView;
    /**
     * 内容view集合
     */
    private List<View> mLayouts;
    /**
     * 选中的Tab
     */
    private IndicatorTabLayout.Tab mSelectTab;
    private String[] mTabStrs;
    /**
     * Height of the tab bar in pixels, used as the margin by which section edges are shifted when
     * matching the scroll position to tabs.
     */
    private final int mTabHeight = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_45dp);
    /**
     * Scroll distance over which the tab bar fades from transparent to opaque.
     */
    private final int SCROLL_OFFSET = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_100dp);

    @Override
    public int initLayoutView() {
        return R.layout.activity_base_scroll_tab;
    }

    @Override
    public void initView() {
        hideTitleDivider();
        findViews();
        initBaseView();
        initWidget();
    }

    protected abstract void initWidget();

    protected abstract void initBotWidget(LinearLayout container);

    protected abstract List<View> getViewDatas();

    /**
     * Must run after findViews, since it fills mContainer and mTab, and it sets mLayouts before
     * getTabTitles reads them. Tabs are added in list order, so tab i matches section view i.
     */
    protected void initBaseView() {
        mContainer.removeAllViews();
        mLayouts = getViewDatas();
        if (mLayouts != null && mLayouts.size() > 0)
            for (int i = 0; i < mLayouts.size(); i++)
                mContainer.addView(mLayouts.get(i));
        mTab.removeAllTabs();
        mTabStrs = getTabTitles();
        if (mTabStrs != null && mTabStrs.length > 0)
            for (int i = 0; i < mTabStrs.length; i++)
                mTab.addTab(mTab.newTab().setText(mTabStrs[i]));
        initBotWidget(mLlBotContainer);
    }

    private void findViews() {
        mScrollView = findViewById(R.id.scroll);
        mContainer = findViewById(R.id.container);
        mTab = findViewById(R.id.tablayout);
        mVwProjectionTopView = findViewById(R.id.vw_projection_top_view);
        mLlBotContainer = findViewById(R.id.ll_bot_container);
    }

    @Override
    public void initOnClickListener() {
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Tab linking runs only with two or more sections; with one or none the tab bar is
            // left as it is.
            if (mLayouts != null && mLayouts.size() > 1) {
                //当前滑动距离>偏移量时
                if (scrollY > SCROLL_OFFSET) {
                    mTab.setVisibility(View.VISIBLE);
                    mTab.setAlpha(scrollY * 1.0 / SCROLL_OFFSET >= 1 ? 1 : (float) (scrollY * 1.0 / SCROLL_OFFSET));
                    mVwProjectionTopView.setVisibility(View.VISIBLE);
                } else {
                    //判断滑动到顶部的情况
                    if (scrollY == 0) {
                        mTab.setVisibility(View.GONE);
                    } else {
                        mTab.setVisibility(View.VISIBLE);
                        // Below the offset, alpha grows linearly: with an offset of 300 px and
                        // scrollY 150, alpha is 0.5.
                        mTab.setAlpha((float) (scrollY * 1.0 / SCROLL_OFFSET));
                        mVwProjectionTopView.setVisibility(View.GONE);
                    }
                }
                //Tab选中状态切换
                if (mTab.getSelectedTabPosition() < mTab.getTabCount() - 1 && scrollY > (mLayouts.get(mTab.getSelectedTabPosition()).getBottom() - mTabHeight)) {
                    // Moves at most one tab per scroll event. If the current section ends at 800
                    // and the tab bar is 120 px, scrolling past 680 selects the next tab, and
                    // scrolling above the current section's top minus the tab height selects the
                    // previous one. The flag is set before select so the tab listener skips its
                    // own scroll.
                    isScrollFlag = true;
                    mTab.getTabAt(mTab.getSelectedTabPosition() + 1).select();
                } else if (mTab.getSelectedTabPosition() > 0 && scrollY < (mLayouts.get(mTab.getSelectedTabPosition()).getTop() - mTabHeight)) {
                    isScrollFlag = true;
                    mTab.getTabAt(mTab.getSelectedTabPosition() - 1).select();
                } else isScrollFlag = false;
            }
        });
        mTab.setIndicatorWidth(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_40dp));
        mTab.addOnTabSelectedListener(new IndicatorTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(IndicatorTabLayout.Tab tab) {
                // On the first selection mSelectTab is null, so it equals the new tab and no
                // scroll happens.
                if (mSelectTab == null) mSelectTab = tab;
                //是否为滚动联动触发的Tab切换
                if (!isScrollFlag) {
                    //当选择条目<当前条目数量
                    if (tab.getPosition() < mLayouts.size()) {
                        int mItemStart = mLayouts.get(tab.getPosition()).getTop();
                        if (mSelectTab.getPosition() != tab.getPosition()) {
                            // Stops just above the section so the pinned tab bar does not cover
                            // it: a top of 1500 and a tab height of 120 give 1385.
                            mItemStart = mItemStart - (mTabHeight - 5);
                            mScrollView.smoothScrollTo(0, mItemStart);
                        }
                    }
                }
                mSelectTab = tab;
                //选中为最后一项时
                if (mSelectTab.getPosition() == mTab.getTabCount() - 1) {
                    // Clears the flag once the last tab is selected, whichever way it was chosen.
                    isScrollFlag = false;
                }
            }

            @Override
            public void onTabUnselected(IndicatorTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(IndicatorTabLayout.Tab tab) {

            }
        });
    }

    /**
     * 获取tab标题
     */
    protected String[] getTabTitles() {
        if (mLayouts == null || mLayouts.size() == 0) {
            return null;
        }
        String[] strings = new String[mLayouts.size()];
        for (int i = 0; i < mLayouts.size(); i++) {
            View view = mLayouts.get(i);
            // Sections not implementing IBSTATitleInterface leave a null title at their index but
            // still get a tab.
            if (view instanceof IBSTATitleInterface) {
                strings[i] = ((IBSTATitleInterface) view).getTitle();
            }
        }
        return strings;
    }
}
