/*
 * Attaches the eight views that CompanyIngFragment marks with @Bind: bind looks up each required
 * view in the source by resource id and casts it into the matching field, and unbind sets all
 * eight back to null.
 */
package com.lorneria.resicoentp.company.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class CompanyIngFragment$$ViewBinder<T extends CompanyIngFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain every id used here. The description string
   * names the field in the failure that ButterKnife raises when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_search, "field 'mClearSearch'");
    target.mClearSearch = finder.castView(view, R.id.clear_search, "field 'mClearSearch'");
    view = finder.findRequiredView(source, R.id.ll_examine_node, "field 'mLlExamineNode'");
    target.mLlExamineNode = finder.castView(view, R.id.ll_examine_node, "field 'mLlExamineNode'");
    view = finder.findRequiredView(source, R.id.tv_examine_node_name, "field 'mTvExamineNode'");
    target.mTvExamineNode = finder.castView(view, R.id.tv_examine_node_name, "field 'mTvExamineNode'");
    view = finder.findRequiredView(source, R.id.iv_examine_node_name, "field 'mIvExamineNode'");
    target.mIvExamineNode = finder.castView(view, R.id.iv_examine_node_name, "field 'mIvExamineNode'");
    view = finder.findRequiredView(source, R.id.ll_node, "field 'mLlNode'");
    target.mLlNode = finder.castView(view, R.id.ll_node, "field 'mLlNode'");
    // The lv_status view is bound to mRvPopList, the list that holds the node filter options.
    view = finder.findRequiredView(source, R.id.lv_status, "field 'mRvPopList'");
    target.mRvPopList = finder.castView(view, R.id.lv_status, "field 'mRvPopList'");
    view = finder.findRequiredView(source, R.id.fl_pop, "field 'mFlPop'");
    target.mFlPop = finder.castView(view, R.id.fl_pop, "field 'mFlPop'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
  }

  /**
   * Clearing every field releases the fragment's references to its views after teardown.
   */
  @Override public void unbind(T target) {
    target.mClearSearch = null;
    target.mLlExamineNode = null;
    target.mTvExamineNode = null;
    target.mIvExamineNode = null;
    target.mLlNode = null;
    target.mRvPopList = null;
    target.mFlPop = null;
    target.mMySmartRefreshRecycler = null;
  }
}
