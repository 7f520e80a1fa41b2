/*
 * Wires the eight view fields of CompanyManageFragment to views in its layout and clears them
 * again. bind looks each view up by resource id in the source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same eight fields back to null, so the
 * fragment holds no views after unbinding. bind has to run before the fragment touches any of
 * these fields.
 */
package com.lorneria.resicoentp.index.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.TopTabView;

public class CompanyManageFragment$$ViewBinder<T extends CompanyManageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with an error naming the
        // quoted field when an id is absent, so a layout missing any of these ids cannot bind.
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
        target.mLlBack = finder.castView(view, R.id.ll_back, "field 'mLlBack'");
        view = finder.findRequiredView(source, R.id.ll_add, "field 'mLlAdd'");
        target.mLlAdd = finder.castView(view, R.id.ll_add, "field 'mLlAdd'");
        view = finder.findRequiredView(source, R.id.ll_title_type, "field 'mLlTitleType'");
        target.mLlTitleType = finder.castView(view, R.id.ll_title_type, "field 'mLlTitleType'");
        view = finder.findRequiredView(source, R.id.lv_title_type, "field 'mLvTitleType'");
        target.mLvTitleType = finder.castView(view, R.id.lv_title_type, "field 'mLvTitleType'");
        view = finder.findRequiredView(source, R.id.iv_title_arrow, "field 'mIvTitleArrow'");
        target.mIvTitleArrow = finder.castView(view, R.id.iv_title_arrow, "field 'mIvTitleArrow'");
        view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
        target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.company_tab_viewpager, "field 'mCompanyTabViewpager'");
        target.mCompanyTabViewpager = finder.castView(view, R.id.company_tab_viewpager, "field 'mCompanyTabViewpager'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind filled, in the same order.
        target.mLlBack = null;
        target.mLlAdd = null;
        target.mLlTitleType = null;
        target.mLvTitleType = null;
        target.mIvTitleArrow = null;
        target.mLlTitle = null;
        target.mTvTitle = null;
        target.mCompanyTabViewpager = null;
    }
}
