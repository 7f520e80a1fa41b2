/*
 * ButterKnife binder for SelectContractActivity. bind looks up three required views in source by
 * id and casts them into the activity's package-visible fields, and unbind sets the same three
 * fields back to null.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class SelectContractActivity$$ViewBinder<T extends com.lorneria.resicoentp.receivables.activity.SelectContractActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted field description is
    // what that failure names.
    view = finder.findRequiredView(source, R.id.clear_search, "field 'mClearSearch'");
    target.mClearSearch = finder.castView(view, R.id.clear_search, "field 'mClearSearch'");
    view = finder.findRequiredView(source, R.id.ll_clear_search, "field 'mLlClearSearch'");
    target.mLlClearSearch = finder.castView(view, R.id.ll_clear_search, "field 'mLlClearSearch'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
  }

  /**
   * Nulling these fields is what the null check in setDataList relies on.
   */
  @Override
  public void unbind(T target) {
    target.mClearSearch = null;
    target.mLlClearSearch = null;
    target.mMySmartRefreshRecycler = null;
  }
}
