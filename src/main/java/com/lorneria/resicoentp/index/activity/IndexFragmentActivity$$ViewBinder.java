/*
 * Connects IndexFragmentActivity's two view fields to its layout: bind looks up each required view
 * by id in the source and casts it into the matching target field, and unbind clears both fields
 * again.
 */
package com.lorneria.resicoentp.index.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.index.utils.IconButtonGroupView;
import com.lorneria.resicoentp.index.utils.NoScrollViewPager;

public class IndexFragmentActivity$$ViewBinder<T extends IndexFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only names the field in the finder's error when the id cannot be
        // found.
        view = finder.findRequiredView(source, R.id.index_viewpager, "field 'indexViewPager'");
        target.indexViewPager = finder.castView(view, R.id.index_viewpager, "field 'indexViewPager'");
        view = finder.findRequiredView(source, R.id.index_icotablayout, "field 'indexIcotablayout'");
        target.indexIcotablayout = finder.castView(view, R.id.index_icotablayout, "field 'indexIcotablayout'");
    }

    @Override
    public void unbind(T target) {
        target.indexViewPager = null;
        target.indexIcotablayout = null;
    }
}
