/*
 * Binds the clear-search view and the refresh recycler of a CustomerListActivity to its fields by
 * resource id, and sets both fields back to null on unbind.
 */
package com.lorneria.resicoentp.customer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class CustomerListActivity$$ViewBinder<T extends com.lorneria.resicoentp.customer.activity.CustomerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted field name
    // goes into that error message.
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
