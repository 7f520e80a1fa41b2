/*
 * Attaches the two views that CompanyCancelFragment marks with @Bind: bind finds each required
 * view in the source by resource id and casts it into the matching field, and unbind clears both
 * fields.
 */
package com.lorneria.resicoentp.company.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class CompanyCancelFragment$$ViewBinder<T extends CompanyCancelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_search, "field 'mClearSearch'");
    target.mClearSearch = finder.castView(view, R.id.clear_search, "field 'mClearSearch'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
  }

  /**
   * Nulling both fields lets the fragment drop its view references once its view is torn down.
   */
  @Override public void unbind(T target) {
    target.mClearSearch = null;
    target.mMySmartRefreshRecycler = null;
  }
}
