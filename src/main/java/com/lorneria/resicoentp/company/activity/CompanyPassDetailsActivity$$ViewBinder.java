/*
 * Binds CompanyPassDetailsActivity's company-name entry view and rejection-reason text view as
 * required views by id, and casts each to its field type. unbind nulls both fields.
 */
package com.lorneria.resicoentp.company.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;

public class CompanyPassDetailsActivity$$ViewBinder<T extends CompanyPassDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ev_company_name, "field 'mEvCompanyName'");
    target.mEvCompanyName = finder.castView(view, R.id.ev_company_name, "field 'mEvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_pass_details, "field 'mTvPassDetails'");
    target.mTvPassDetails = finder.castView(view, R.id.tv_pass_details, "field 'mTvPassDetails'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same two fields that bind sets.
    target.mEvCompanyName = null;
    target.mTvPassDetails = null;
  }
}
