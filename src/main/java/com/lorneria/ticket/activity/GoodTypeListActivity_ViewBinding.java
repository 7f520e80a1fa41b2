/*
 * Binds mRefreshRecycler by id under the given root, which is the decor view by default, and
 * throws if the view is absent or not a RefreshRecyclerView; unbind nulls the field.
 */
package com.lorneria.ticket.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.layout.RefreshRecyclerView;

public class GoodTypeListActivity_ViewBinding implements Unbinder {
  private GoodTypeListActivity target;

  public GoodTypeListActivity_ViewBinding(GoodTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodTypeListActivity_ViewBinding(GoodTypeListActivity target, View source) {
    this.target = target;

    target.mRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRefreshRecycler'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodTypeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mRefreshRecycler = null;
  }
}
