/*
 * Fills the four view fields of ApplyCompanyActivity from its layout and clears them again. bind
 * looks up each id with findRequiredView, which requires the id to exist in the layout. It then
 * casts the view to the field's declared type. unbind nulls the same four fields.
 */
package com.lorneria.resicoentp.index.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;

public class ApplyCompanyActivity$$ViewBinder<T extends com.lorneria.resicoentp.index.activity.ApplyCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ev_company_name, "field 'mEvCompanyName'");
    target.mEvCompanyName = (EntryNewView) finder.castView(view, R.id.ev_company_name, "field 'mEvCompanyName'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlDelete'");
    target.mLlDelete = (LinearLayout) finder.castView(view, R.id.ll_cancel, "field 'mLlDelete'");
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    target.mLlSubmitBtn = (LinearLayout) finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    view = finder.findRequiredView(source, R.id.tv_submit_btn, "field 'mTvSubmitBtn'");
    target.mTvSubmitBtn = (TextView) finder.castView(view, R.id.tv_submit_btn, "field 'mTvSubmitBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references stops the activity from holding views after unbinding; keep this
    // list in step with bind when a field is added.
    target.mEvCompanyName = null;
    target.mLlDelete = null;
    target.mLlSubmitBtn = null;
    target.mTvSubmitBtn = null;
  }
}
