/*
 * Connects the address list activity to its three views and releases them again. bind looks up
 * each view by id with findRequiredView, which fails with the quoted field description if the
 * layout lacks that id. It then casts each view to the field's type. unbind nulls the same three
 * fields, so the activity keeps no view references after unbinding.
 */
package com.lorneria.resicoentp.address.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_search, "field 'mClearSearch'");
    target.mClearSearch = (EditClearView) finder.castView(view, R.id.clear_search, "field 'mClearSearch'");
    view = finder.findRequiredView(source, R.id.ll_clear_search, "field 'mLlClearSearch'");
    target.mLlClearSearch = (LinearLayout) finder.castView(view, R.id.ll_clear_search, "field 'mLlClearSearch'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = (MySmartRefreshRecycler) finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
  }

  /**
   * This must clear exactly the fields bind set; a field added to bind but not here would keep its
   * view alive.
   */
  @Override
  public void unbind(T target) {
    target.mClearSearch = null;
    target.mLlClearSearch = null;
    target.mMySmartRefreshRecycler = null;
  }
}
