/*
 * Binds MyTaxNowActivity's refreshable list field to the view with id refreshRecyclerView,
 * throwing if that view is missing. unbind clears the field.
 */
package com.lorneria.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.layout.RefreshRecyclerView;

public class MyTaxNowActivity_ViewBinding implements Unbinder {
  private MyTaxNowActivity target;

  public MyTaxNowActivity_ViewBinding(MyTaxNowActivity target) {
    // The search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyTaxNowActivity_ViewBinding(MyTaxNowActivity target, View source) {
    this.target = target;

    target.mRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRefreshRecycler'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTaxNowActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycler = null;
  }
}
