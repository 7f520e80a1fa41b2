/*
 * Binds the contract picker's search box and its refreshable list by resource ID, casting each
 * view to its field's declared type, and sets both fields back to null on unbind. A view missing
 * from the layout fails at bind, reported against the named field.
 */
package com.lorneria.resicoentp.contract.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorneria.resicoentp.R;

public class ContractListActivity$$ViewBinder<T extends ContractListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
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
