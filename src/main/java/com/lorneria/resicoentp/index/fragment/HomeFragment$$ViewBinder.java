/*
 * Binds the views of a HomeFragment layout to the fragment's fields and later releases them. bind
 * looks up each view id in the given source, casts the view to the field's type and stores it on
 * the target. unbind sets the same fifteen fields back to null. The two methods must stay paired:
 * a field added to bind needs a matching null in unbind, or the target keeps that view after
 * unbinding.
 */
package com.lorneria.resicoentp.index.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

/**
 * ButterKnife locates this class by adding "$$ViewBinder" to the target class name, so its name
 * and package must match HomeFragment's.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; its value only matters between a lookup and
    // the assignment right after it.
    View view;
    // findRequiredView throws if the id is not found in source, and castView throws if the view
    // has the wrong type; both put the quoted field name in the error, so binding stops at the
    // first bad id rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'mScrollLayout'");
    target.mScrollLayout = finder.castView(view, R.id.scroll_layout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.home_top_view, "field 'mHomeTopView'");
    target.mHomeTopView = finder.castView(view, R.id.home_top_view, "field 'mHomeTopView'");
    view = finder.findRequiredView(source, R.id.home_bottom_view, "field 'mHomeBottomView'");
    target.mHomeBottomView = finder.castView(view, R.id.home_bottom_view, "field 'mHomeBottomView'");
    view = finder.findRequiredView(source, R.id.ll_select_cooperation, "field 'mLlCooperationSelect'");
    target.mLlCooperationSelect = finder.castView(view, R.id.ll_select_cooperation, "field 'mLlCooperationSelect'");
    view = finder.findRequiredView(source, R.id.iv_cooperation_select, "field 'mIvCooperationSelect'");
    target.mIvCooperationSelect = finder.castView(view, R.id.iv_cooperation_select, "field 'mIvCooperationSelect'");
    view = finder.findRequiredView(source, R.id.iv_cooperation_select_top, "field 'mIvCooperationSelectTop'");
    target.mIvCooperationSelectTop = finder.castView(view, R.id.iv_cooperation_select_top, "field 'mIvCooperationSelectTop'");
    view = finder.findRequiredView(source, R.id.iv_index_video, "field 'mIvIndexVideo'");
    target.mIvIndexVideo = finder.castView(view, R.id.iv_index_video, "field 'mIvIndexVideo'");
    view = finder.findRequiredView(source, R.id.iv_index_procedure, "field 'mIvIndexProcedure'");
    target.mIvIndexProcedure = finder.castView(view, R.id.iv_index_procedure, "field 'mIvIndexProcedure'");
    view = finder.findRequiredView(source, R.id.tv_user_name_top, "field 'mTvUserNameTop'");
    target.mTvUserNameTop = finder.castView(view, R.id.tv_user_name_top, "field 'mTvUserNameTop'");
    view = finder.findRequiredView(source, R.id.ll_user_name_top, "field 'mLlUserNameTop'");
    target.mLlUserNameTop = finder.castView(view, R.id.ll_user_name_top, "field 'mLlUserNameTop'");
    // The top line is stored as the plain View the lookup returned, with no castView step.
    view = finder.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.mViewTopLine = view;
    view = finder.findRequiredView(source, R.id.tv_big_user_name, "field 'mTvBigUserName'");
    target.mTvBigUserName = finder.castView(view, R.id.tv_big_user_name, "field 'mTvBigUserName'");
    view = finder.findRequiredView(source, R.id.tv_time_title, "field 'mTvTimeTitle'");
    target.mTvTimeTitle = finder.castView(view, R.id.tv_time_title, "field 'mTvTimeTitle'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the order they were bound; after this any code on the target that
    // touches them sees null.
    target.mSmartRefreshLayout = null;
    target.mLlTop = null;
    target.mScrollLayout = null;
    target.mHomeTopView = null;
    target.mHomeBottomView = null;
    target.mLlCooperationSelect = null;
    target.mIvCooperationSelect = null;
    target.mIvCooperationSelectTop = null;
    target.mIvIndexVideo = null;
    target.mIvIndexProcedure = null;
    target.mTvUserNameTop = null;
    target.mLlUserNameTop = null;
    target.mViewTopLine = null;
    target.mTvBigUserName = null;
    target.mTvTimeTitle = null;
  }
}
