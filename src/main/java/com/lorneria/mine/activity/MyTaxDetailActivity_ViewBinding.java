/*
 * Looks up MyTaxDetailActivity's date label, total label and refreshable list, and stores them in
 * the activity's fields. unbind clears those fields again. No click listeners are attached here.
 */
package com.lorneria.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.layout.RefreshRecyclerView;

public class MyTaxDetailActivity_ViewBinding implements Unbinder {
  private MyTaxDetailActivity target;

  /**
   * Uses the window's decor view as the search root.
   */
  public MyTaxDetailActivity_ViewBinding(MyTaxDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaxDetailActivity_ViewBinding(MyTaxDetailActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, naming the field in the message.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tax_detail_date, "field 'tvDate'", TextView.class);
    target.tvTotalAmt = Utils.findRequiredViewAsType(source, R.id.tax_detail_total, "field 'tvTotalAmt'", TextView.class);
    target.mRefreshRecycle = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRefreshRecycle'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTaxDetailActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTotalAmt = null;
    target.mRefreshRecycle = null;
  }
}
