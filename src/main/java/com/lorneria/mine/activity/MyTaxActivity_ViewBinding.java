/*
 * Connects MyTaxActivity to its layout: it stores the title bar and the refreshable list in the
 * activity's fields, and it makes both popup tabs call onBindClick with the clicked view. The
 * constructor does all the lookups and listener wiring at once. unbind reverses that work and may
 * run only once.
 */
package com.lorneria.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.common.widget.TitleLayout;
import com.widget.layout.RefreshRecyclerView;

public class MyTaxActivity_ViewBinding implements Unbinder {
  private MyTaxActivity target;

  /**
   * Kept only so unbind can detach this tab's listener, since the activity has no field for the
   * tab.
   */
  private View popupTab1View;

  private View popupTab2View;

  /**
   * Searches the activity's whole window, through its decor view.
   */
  public MyTaxActivity_ViewBinding(MyTaxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaxActivity_ViewBinding(final MyTaxActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'mTlTitle'", TitleLayout.class);
    target.mRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.refersh_recycler, "field 'mRefreshRecycler'", RefreshRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.popup_tab1, "method 'onBindClick'");
    popupTab1View = view;
    // The listener debounces rapid repeat taps. Both tabs share the one onBindClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_tab2, "method 'onBindClick'");
    popupTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTaxActivity target = this.target;
    // A second call to unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTitle = null;
    target.mRefreshRecycler = null;

    // Removing the listeners drops the views' reference to the activity.
    popupTab1View.setOnClickListener(null);
    popupTab1View = null;
    popupTab2View.setOnClickListener(null);
    popupTab2View = null;
  }
}
