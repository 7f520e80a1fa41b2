/*
 * Copies four views from the inflated layout into the activity's fields in bind, and sets the same
 * four fields back to null in unbind. bind must therefore run after the layout exists, and unbind
 * drops the references.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class ApplayTicketCancelActivity$$ViewBinder<T extends com.lorneria.resicoentp.ticket_record.activity.ApplayTicketCancelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given the field's description so a missing id can be reported by name;
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.fl_ticket_number, "field 'mFlTicketNumber'");
    target.mFlTicketNumber = finder.castView(view, R.id.fl_ticket_number, "field 'mFlTicketNumber'");
    view = finder.findRequiredView(source, R.id.ll_close, "field 'mLlClose'");
    target.mLlClose = finder.castView(view, R.id.ll_close, "field 'mLlClose'");
    view = finder.findRequiredView(source, R.id.et_ticket_cancel_remarks, "field 'mEtTicketCancelRemarks'");
    target.mEtTicketCancelRemarks = finder.castView(view, R.id.et_ticket_cancel_remarks, "field 'mEtTicketCancelRemarks'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
  }

  @Override public void unbind(T target) {
    target.mFlTicketNumber = null;
    target.mLlClose = null;
    target.mEtTicketCancelRemarks = null;
    target.mTvSave = null;
  }
}
