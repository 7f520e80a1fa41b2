/*
 * Binds mMulInput and mRefresh by id under the given root, which is the decor view by default, and
 * nulls both on unbind. Each lookup throws if the view is missing or has the wrong type.
 */
package com.lorneria.ticket.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.RefreshRecyclerView;

public class GoodTypeInputActivity_ViewBinding implements Unbinder {
  private GoodTypeInputActivity target;

  public GoodTypeInputActivity_ViewBinding(GoodTypeInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodTypeInputActivity_ViewBinding(GoodTypeInputActivity target, View source) {
    this.target = target;

    target.mMulInput = Utils.findRequiredViewAsType(source, R.id.cust_mul_input, "field 'mMulInput'", MulItemConstraintLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.cust_refresh, "field 'mRefresh'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodTypeInputActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMulInput = null;
    target.mRefresh = null;
  }
}
