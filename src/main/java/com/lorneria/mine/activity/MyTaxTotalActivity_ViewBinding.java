/*
 * Binds MyTaxTotalActivity's views: it stores the type label and the refreshable list in the
 * activity's fields, and routes clicks on the label to the activity's onClick. The label's view is
 * also kept in a field of its own, so unbind can detach its listener after clearing the activity's
 * fields.
 */
package com.lorneria.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.layout.RefreshRecyclerView;

public class MyTaxTotalActivity_ViewBinding implements Unbinder {
  private MyTaxTotalActivity target;

  private View view7f080315;

  /**
   * Searches from the window's decor view.
   */
  public MyTaxTotalActivity_ViewBinding(MyTaxTotalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaxTotalActivity_ViewBinding(final MyTaxTotalActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tax_total_calander_type, "field 'tvTypeChange' and method 'onClick'");
    target.tvTypeChange = Utils.castView(view, R.id.tax_total_calander_type, "field 'tvTypeChange'", TextView.class);
    view7f080315 = view;
    // The listener is debounced, so rapid repeat taps do not flip the type twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRefreshRecycler'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTaxTotalActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeChange = null;
    target.mRefreshRecycler = null;

    view7f080315.setOnClickListener(null);
    view7f080315 = null;
  }
}
