/*
 * Serves a list of BaseFragment pages to a ViewPager, with optional tab titles. The first add,
 * remove or refresh calls keepIds, which gives each fragment instance a fixed id from its position
 * at that moment. getItemId then returns that id, so FragmentPagerAdapter finds the same fragment
 * even after it moves. getItemPosition reports moved or removed fragments so the pager rebuilds or
 * drops their pages.
 */
package com.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.base.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:多Fragment之间的ViewPager适配器
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] mTabs = null;
    private List<BaseFragment> mFragments;
    private Map<BaseFragment, Long> mIds;

    public SimpleFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        // Only the visible fragment is resumed by default.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, int behavior, List<BaseFragment> fragments) {
        super(fm, behavior);
        this.mFragments = fragments;
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, String[] tabTitles, List<BaseFragment> fragments) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTabs = tabTitles;
        this.mFragments = fragments;
    }

    public SimpleFragmentPagerAdapter(FragmentManager fm, int behavior, String[] tabTitles, List<BaseFragment> fragments) {
        super(fm,behavior);
        this.mTabs = tabTitles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Until the list changes a page's id is its position. After that the id follows the
        // fragment instance, so shifted pages are not reused.
        if (mIds == null) return position;
        BaseFragment f = mFragments.get(position);
        // A new fragment gets the map size as its id. For example, three original pages hold ids 0
        // to 2, and an added one gets 3. Entries are never removed, so ids stay distinct.
        if (!mIds.containsKey(f)) mIds.put(f, (long) mIds.size());
        return mIds.get(f);
    }

    private void keepIds() {
        // Runs before the list is changed, so the ids reflect the old positions.
        if (mIds == null) {
            mIds = new HashMap<>();
            for (int i = 0; i < getCount(); i++) mIds.put(mFragments.get(i), (long) i);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragments == null ? -1 : mFragments.indexOf(object);
        // indexOf gives -1 for a fragment no longer in the list, and POSITION_NONE makes the pager
        // remove that page.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives an empty string.
        return (mTabs != null && position < mTabs.length) ? mTabs[position] : "";
    }
    public void addFragment(BaseFragment f){
        keepIds();
        mFragments.add(f);
        notifyDataSetChanged();
    }

    public void removeFragment(int index){
        keepIds();
        // An index at or beyond the count is ignored, but the adapter still notifies.
        if(index<getCount()){
            mFragments.remove(index);
        }
        notifyDataSetChanged();
    }

    public void refreshFragment(List<BaseFragment> fragments){
        keepIds();
        // The new list is adopted by reference, while ids from the old list stay in the map.
        mFragments = fragments;
        notifyDataSetChanged();
    }


}
