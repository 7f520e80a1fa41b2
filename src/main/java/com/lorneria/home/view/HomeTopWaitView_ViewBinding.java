/*
 * Binds HomeTopWaitView: it fills the two text fields from the source view and routes clicks on
 * the apply and delete views to the view's onClick through debouncing listeners. It keeps those
 * two views so unbind can detach their listeners as well as clear the fields.
 */
package com.lorneria.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;

public class HomeTopWaitView_ViewBinding implements Unbinder {
  private HomeTopWaitView target;

  private View companyApplyView;
  private View companyDeleteView;

  public HomeTopWaitView_ViewBinding(HomeTopWaitView target) {
    this(target, target);
  }

  public HomeTopWaitView_ViewBinding(final HomeTopWaitView target, View source) {
    this.target = target;

    View view;
    target.mTvCompanyWaitName = Utils.findRequiredViewAsType(source, R.id.tv_company_wait_name, "field 'mTvCompanyWaitName'", TextView.class);
    target.mTvCompanyWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_company_wait_time, "field 'mTvCompanyWaitTime'", TextView.class);
    // The error text names the onClick method, since this view is needed for a click handler
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.tv_company_apply, "method 'onClick'");
    companyApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_company_delete, "method 'onClick'");
    companyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeTopWaitView target = this.target;
    // Calling unbind twice throws; the first call clears the target, the fields and the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyWaitName = null;
    target.mTvCompanyWaitTime = null;

    companyApplyView.setOnClickListener(null);
    companyApplyView = null;
    companyDeleteView.setOnClickListener(null);
    companyDeleteView = null;
  }
}
