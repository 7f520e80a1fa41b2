/*
 * Binds the RefreshRecyclerView with id refreshRecyclerView into AddressListActivity.mRefresh and
 * clears that field on unbind. When no source view is given, it searches under the window's decor
 * view.
 */
package com.lorneria.manage.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.layout.RefreshRecyclerView;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRefresh'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
  }
}
