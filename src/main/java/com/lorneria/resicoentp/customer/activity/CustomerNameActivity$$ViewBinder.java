/*
 * Binds the customer-name recycler and text field of a CustomerNameActivity to its fields by
 * resource id, and sets both back to null on unbind.
 */
package com.lorneria.resicoentp.customer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class CustomerNameActivity$$ViewBinder<T extends com.lorneria.resicoentp.customer.activity.CustomerNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.rv_customer_name, "field 'mRvCustomerName'");
    target.mRvCustomerName = finder.castView(view, R.id.rv_customer_name, "field 'mRvCustomerName'");
    view = finder.findRequiredView(source, R.id.et_customer_name, "field 'mEtCustomerName'");
    target.mEtCustomerName = finder.castView(view, R.id.et_customer_name, "field 'mEtCustomerName'");
  }

  @Override
  public void unbind(T target) {
    target.mRvCustomerName = null;
    target.mEtCustomerName = null;
  }
}
