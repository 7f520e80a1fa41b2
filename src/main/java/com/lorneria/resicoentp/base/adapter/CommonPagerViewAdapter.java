/*
 * Backs a ViewPager with a list of ready-made Fragments, returning the one at each position and
 * using the list size as the page count.
 */
package com.lorneria.resicoentp.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按列表顺序显示Fragment的ViewPager适配器；列表变化后调用notifyDataSetChanged
 */
public class CommonPagerViewAdapter extends FragmentPagerAdapter {
    /**
     * Shared by reference with the caller, so edits to that list show here once the adapter is
     * notified.
     */
    private List<Fragment> fragments;

    public CommonPagerViewAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only when it has no fragment there yet, so an
        // entry changed later may not replace one already created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
