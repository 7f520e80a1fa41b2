/*
 * Ties a tab group to a ViewPager of fragments that cannot be swiped. A tab click moves the pager
 * without animation. The pager's page-selected callback then marks the matching tab and forwards
 * the position to the optional outside listener, so that listener hears about page changes only
 * through the pager.
 */
package com.lorneria.resicoentp.index.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lorneria.resicoentp.base.adapter.CommonPagerViewAdapter;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 把底部选项与ViewPager连在一起：点选项翻页，翻页后选中选项并通知监听
 */
public class TabViewPager {
    private final NoScrollViewPager mViewPager;
    private final IconButtonGroupView mGroupView;
    private ITabViewPagerSelectListener mSelectListener;

    public TabViewPager(FragmentActivity activity, NoScrollViewPager viewPager, IconButtonGroupView groupView, List<NewBaseFragment> fragments) {
        mViewPager = viewPager;
        mGroupView = groupView;
        viewPager.setAdapter(new CommonPagerViewAdapter(activity.getSupportFragmentManager(), new ArrayList<Fragment>(fragments)));
        // Keeps every fragment page alive, so switching tabs never recreates a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mGroupView.setSelectedIndex(position);
                if (mSelectListener != null) {
                    mSelectListener.onSelected(position);
                }
            }
        });
        groupView.setSelectListener(new ITabViewPagerSelectListener() {
            @Override
            public void onSelected(int index) {
                mViewPager.setCurrentItem(index, false);
            }
        });
    }

    /**
     * Marks the tab directly as well as moving the pager, because ViewPager calls onPageSelected
     * only when the page actually changes.
     */
    public void setPagerCurrentItem(int index) {
        mGroupView.setSelectedIndex(index);
        mViewPager.setCurrentItem(index, false);
    }

    public void setTabViewPageSelectListener(ITabViewPagerSelectListener listener) {
        mSelectListener = listener;
    }
}
