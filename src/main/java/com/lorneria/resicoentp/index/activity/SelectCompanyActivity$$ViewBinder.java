/*
 * Binds the search box and the company list of the company-selection screen to the activity's
 * fields and clears them again. bind looks up each id in the source, which fails if the view is
 * absent, and casts it to the field's type. unbind nulls both fields.
 */
package com.lorneria.resicoentp.index.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EditClearView;

public class SelectCompanyActivity$$ViewBinder<T extends com.lorneria.resicoentp.index.activity.SelectCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditClearView'");
    target.mEditClearView = (EditClearView) finder.castView(view, R.id.edit_search, "field 'mEditClearView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Must mirror bind: both fields set there are nulled here.
   */
  @Override
  public void unbind(T target) {
    target.mEditClearView = null;
    target.mRecyclerView = null;
  }
}
