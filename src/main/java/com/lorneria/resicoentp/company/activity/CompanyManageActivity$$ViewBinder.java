/*
 * Binds the seven view fields of CompanyManageActivity to views looked up by id in the given
 * source and releases them again. bind fetches each id as a required view and casts it to the
 * field's declared type, using the quoted field name as the label for a failed lookup. unbind sets
 * the same seven fields back to null so the activity stops holding those views.
 */
package com.lorneria.resicoentp.company.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.TopTabView;

public class CompanyManageActivity$$ViewBinder<T extends CompanyManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.ll_back, "field 'mLlBack'");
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
    // Clears exactly the fields that bind assigned, so adding a bound view means adding a line to
    // both methods.
    target.mLlBack = null;
    target.mLlTitleType = null;
    target.mLvTitleType = null;
    target.mIvTitleArrow = null;
    target.mLlTitle = null;
    target.mTvTitle = null;
    target.mCompanyTabViewpager = null;
  }
}
