/*
 * Finds the clear-search view and the refresh recycler in the given source by id and casts them
 * into the fragment's two fields; unbind sets both fields back to null.
 */
package com.lorneria.resicoentp.company.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class CompanyPassFragment$$ViewBinder<T extends com.lorneria.resicoentp.company.fragment.CompanyPassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout. The quoted field name
    // is used only in that error message.
    view = finder.findRequiredView(source, R.id.clear_search, "field 'mClearSearch'");
    target.mClearSearch = finder.castView(view, R.id.clear_search, "field 'mClearSearch'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.mClearSearch = null;
    target.mMySmartRefreshRecycler = null;
  }
}
