/*
 * Fills TicketFragment's twelve view fields from the inflated layout and clears them again. bind
 * looks each view up by its resource id through the ButterKnife Finder and casts it to the type of
 * the field that receives it. unbind sets every one of those fields back to null.
 */
package com.lorneria.resicoentp.index.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class TicketFragment$$ViewBinder<T extends TicketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up the id in source, the object the Finder searches.
   * findRequiredView fails if the view is missing, and the quoted field name goes into that error
   * message. castView then converts the view to the target field's declared type, so a layout
   * whose widget type differs from the field fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for all twelve lookups; only the cast result is kept on the target.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
    target.mLlRight = finder.castView(view, R.id.ll_right, "field 'mLlRight'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft'");
    target.mLlLeft = finder.castView(view, R.id.ll_left, "field 'mLlLeft'");
    view = finder.findRequiredView(source, R.id.ll_title_type, "field 'mLlTitleType'");
    target.mLlTitleType = finder.castView(view, R.id.ll_title_type, "field 'mLlTitleType'");
    view = finder.findRequiredView(source, R.id.lv_title_type, "field 'mLvTitleType'");
    target.mLvTitleType = finder.castView(view, R.id.lv_title_type, "field 'mLvTitleType'");
    view = finder.findRequiredView(source, R.id.iv_title_arrow, "field 'mIvTitleArrow'");
    target.mIvTitleArrow = finder.castView(view, R.id.iv_title_arrow, "field 'mIvTitleArrow'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
    target.mLlSearch = finder.castView(view, R.id.ll_search, "field 'mLlSearch'");
    view = finder.findRequiredView(source, R.id.ev_clear, "field 'mEvClear'");
    target.mEvClear = finder.castView(view, R.id.ev_clear, "field 'mEvClear'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    // The id receivables_tab_viewpager is cast to TopTabView, the custom tab-and-pager widget that
    // TicketFragment drives.
    view = finder.findRequiredView(source, R.id.receivables_tab_viewpager, "field 'receivablesTabViewpager'");
    target.receivablesTabViewpager = finder.castView(view, R.id.receivables_tab_viewpager, "field 'receivablesTabViewpager'");
  }

  /**
   * Clears the same twelve fields that bind set, so the fragment keeps no references to the old
   * view hierarchy. Any access after unbind sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mLlRight = null;
    target.mLlLeft = null;
    target.mLlTitleType = null;
    target.mLvTitleType = null;
    target.mIvTitleArrow = null;
    target.mTvTitle = null;
    target.mLlTitle = null;
    target.mLlSearch = null;
    target.mEvClear = null;
    target.mTvCancel = null;
    target.mIvSearch = null;
    target.receivablesTabViewpager = null;
  }
}
