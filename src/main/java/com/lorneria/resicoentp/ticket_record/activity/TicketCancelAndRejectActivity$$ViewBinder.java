/*
 * Connects TicketCancelAndRejectActivity's annotated fields to views in the inflated layout and
 * wires its two buttons. bind must run after the layout is set. Each findRequiredView looks up an
 * id in source and fails with the quoted field name when that id is absent, and castView converts
 * the view to the field's declared type. Both click targets forward to the same onBindClick, which
 * tells them apart by view id. unbind clears the same nineteen fields but leaves the click
 * listeners on the views.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorneria.resicoentp.R;

public class TicketCancelAndRejectActivity$$ViewBinder<T extends com.lorneria.resicoentp.ticket_record.activity.TicketCancelAndRejectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up one required view and assigns it. A missing id stops binding at that
    // point, so the fields after it stay unassigned.
    view = finder.findRequiredView(source, R.id.tv_apply_company_name, "field 'mTvApplyComoanyName'");
    target.mTvApplyComoanyName = finder.castView(view, R.id.tv_apply_company_name, "field 'mTvApplyComoanyName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.tv_reject_title, "field 'mTvRejectTitle'");
    target.mTvRejectTitle = finder.castView(view, R.id.tv_reject_title, "field 'mTvRejectTitle'");
    view = finder.findRequiredView(source, R.id.tv_reject_info, "field 'mTvRejectInfo'");
    target.mTvRejectInfo = finder.castView(view, R.id.tv_reject_info, "field 'mTvRejectInfo'");
    // mTvBottomBtn is only the label of the submit control. Clicks are registered on
    // ll_submit_btn, not on this text view.
    view = finder.findRequiredView(source, R.id.tv_submit_btn, "field 'mTvBottomBtn'");
    target.mTvBottomBtn = finder.castView(view, R.id.tv_submit_btn, "field 'mTvBottomBtn'");
    view = finder.findRequiredView(source, R.id.ev_apply_company_name, "field 'mEvApplyCompanyName'");
    target.mEvApplyCompanyName = finder.castView(view, R.id.ev_apply_company_name, "field 'mEvApplyCompanyName'");
    view = finder.findRequiredView(source, R.id.ev_ticket_type, "field 'mEvTicketType'");
    target.mEvTicketType = finder.castView(view, R.id.ev_ticket_type, "field 'mEvTicketType'");
    view = finder.findRequiredView(source, R.id.ev_company_bank_open, "field 'mEvBankOpen'");
    target.mEvBankOpen = finder.castView(view, R.id.ev_company_bank_open, "field 'mEvBankOpen'");
    view = finder.findRequiredView(source, R.id.ev_company_bank_open_num, "field 'mEvBankOpenNum'");
    target.mEvBankOpenNum = finder.castView(view, R.id.ev_company_bank_open_num, "field 'mEvBankOpenNum'");
    view = finder.findRequiredView(source, R.id.ev_company_license_addr, "field 'mEvLicenseAddr'");
    target.mEvLicenseAddr = finder.castView(view, R.id.ev_company_license_addr, "field 'mEvLicenseAddr'");
    view = finder.findRequiredView(source, R.id.ev_ticket_open_type, "field 'mEvTicketOpenType'");
    target.mEvTicketOpenType = finder.castView(view, R.id.ev_ticket_open_type, "field 'mEvTicketOpenType'");
    view = finder.findRequiredView(source, R.id.ev_account, "field 'mEvAccount'");
    target.mEvAccount = finder.castView(view, R.id.ev_account, "field 'mEvAccount'");
    view = finder.findRequiredView(source, R.id.ev_password, "field 'mEvPwd'");
    target.mEvPwd = finder.castView(view, R.id.ev_password, "field 'mEvPwd'");
    view = finder.findRequiredView(source, R.id.rv_ticket, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_ticket, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.fl_ticket_number, "field 'mFlTicketNumber'");
    target.mFlTicketNumber = finder.castView(view, R.id.fl_ticket_number, "field 'mFlTicketNumber'");
    view = finder.findRequiredView(source, R.id.ll_reject, "field 'mLlReject'");
    target.mLlReject = finder.castView(view, R.id.ll_reject, "field 'mLlReject'");
    view = finder.findRequiredView(source, R.id.et_ticket_cancel_remarks, "field 'mEtCancelRemarks'");
    target.mEtCancelRemarks = finder.castView(view, R.id.et_ticket_cancel_remarks, "field 'mEtCancelRemarks'");
    view = finder.findRequiredView(source, R.id.base_procedure_view, "field 'mBaseProcedureView'");
    target.mBaseProcedureView = finder.castView(view, R.id.base_procedure_view, "field 'mBaseProcedureView'");
    // Clicks on the submit container go through DebouncingOnClickListener, which drops clicks that
    // follow too closely on each other before they reach onBindClick.
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "method 'onBindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // The cancel container shares the same handler, and onBindClick switches on the clicked view's
    // id to choose the delete path.
    view = finder.findRequiredView(source, R.id.ll_cancel_btn, "method 'onBindClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer points at the view tree after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTvApplyComoanyName = null;
    target.mTvStatus = null;
    target.mIvStatus = null;
    target.mTvRejectTitle = null;
    target.mTvRejectInfo = null;
    target.mTvBottomBtn = null;
    target.mEvApplyCompanyName = null;
    target.mEvTicketType = null;
    target.mEvBankOpen = null;
    target.mEvBankOpenNum = null;
    target.mEvLicenseAddr = null;
    target.mEvTicketOpenType = null;
    target.mEvAccount = null;
    target.mEvPwd = null;
    target.mRecyclerView = null;
    target.mFlTicketNumber = null;
    target.mLlReject = null;
    target.mEtCancelRemarks = null;
    target.mBaseProcedureView = null;
  }
}
