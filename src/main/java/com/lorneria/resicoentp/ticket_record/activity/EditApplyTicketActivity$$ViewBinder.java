/*
 * Binds the views of the invoice-edit screen to the activity's fields and clears them again. bind
 * looks up each required view by resource id in the given source, casts it to the field's declared
 * type and assigns it straight into the target. unbind sets the same fields back to null. Each
 * lookup passes a description naming the field, which ends up in the failure message if the view
 * is missing or has the wrong type. The activity's click handler switches on view ids, so the id,
 * not the field name, decides which case a bound view reaches.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

/**
 * The type parameter lets the binder fill any subclass of the activity, since each assignment only
 * needs the fields declared on it.
 */
public class EditApplyTicketActivity$$ViewBinder<T extends EditApplyTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each view is found first and then cast, so
    // a missing id fails at the find step and a mismatched type fails at the cast step.
    View view;
    // The field spelling mTvApplyComoanyName must match the activity's declaration exactly,
    // because the assignment uses direct field access.
    view = finder.findRequiredView(source, R.id.tv_apply_company_name, "field 'mTvApplyComoanyName'");
    target.mTvApplyComoanyName = finder.castView(view, R.id.tv_apply_company_name, "field 'mTvApplyComoanyName'");
    view = finder.findRequiredView(source, R.id.ev_ticket_type, "field 'mEvTicketType'");
    target.mEvTicketType = finder.castView(view, R.id.ev_ticket_type, "field 'mEvTicketType'");
    view = finder.findRequiredView(source, R.id.ev_ticket_payee, "field 'mEvTicketPayee'");
    target.mEvTicketPayee = finder.castView(view, R.id.ev_ticket_payee, "field 'mEvTicketPayee'");
    view = finder.findRequiredView(source, R.id.ev_ticket_reviewer, "field 'mEvTicketReviewer'");
    target.mEvTicketReviewer = finder.castView(view, R.id.ev_ticket_reviewer, "field 'mEvTicketReviewer'");
    view = finder.findRequiredView(source, R.id.ev_ticket_drawer, "field 'mEvTicketDrawer'");
    target.mEvTicketDrawer = finder.castView(view, R.id.ev_ticket_drawer, "field 'mEvTicketDrawer'");
    // et_ticket_specialNeeds is bound directly as an EditText. The payee, reviewer and drawer rows
    // are EntryNewView containers, and the activity gets their inner EditTexts through
    // showEditView.
    view = finder.findRequiredView(source, R.id.et_ticket_specialNeeds, "field 'mEtTicketSpecialNeeds'");
    target.mEtTicketSpecialNeeds = finder.castView(view, R.id.et_ticket_specialNeeds, "field 'mEtTicketSpecialNeeds'");
    // tv_status shows the process state name and iv_status a per-flow-state icon; the activity
    // hides iv_status for flow states outside the set it handles.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    // ll_reject and fl_reject_info_details are shown together only when the invoice has a reject
    // description and flow state 1030 or 1040.
    view = finder.findRequiredView(source, R.id.ll_reject, "field 'mLlReject'");
    target.mLlReject = finder.castView(view, R.id.ll_reject, "field 'mLlReject'");
    view = finder.findRequiredView(source, R.id.fl_reject_info_details, "field 'mFlRejectInfoDetails'");
    target.mFlRejectInfoDetails = finder.castView(view, R.id.fl_reject_info_details, "field 'mFlRejectInfoDetails'");
    view = finder.findRequiredView(source, R.id.tv_reject_info_details, "field 'mTvRejectInfoDetails'");
    target.mTvRejectInfoDetails = finder.castView(view, R.id.tv_reject_info_details, "field 'mTvRejectInfoDetails'");
    view = finder.findRequiredView(source, R.id.tv_reject_title, "field 'mTvRejectTitle'");
    target.mTvRejectTitle = finder.castView(view, R.id.tv_reject_title, "field 'mTvRejectTitle'");
    view = finder.findRequiredView(source, R.id.tv_reject_info, "field 'mTvRejectInfo'");
    target.mTvRejectInfo = finder.castView(view, R.id.tv_reject_info, "field 'mTvRejectInfo'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
    // rv_goods lists the invoice content groups; the activity attaches its layout manager and
    // adapter after binding.
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'mRvGoods'");
    target.mRvGoods = finder.castView(view, R.id.rv_goods, "field 'mRvGoods'");
    view = finder.findRequiredView(source, R.id.ll_un_select_ticket, "field 'mLlUnSelectTicket'");
    target.mLlUnSelectTicket = finder.castView(view, R.id.ll_un_select_ticket, "field 'mLlUnSelectTicket'");
    view = finder.findRequiredView(source, R.id.ll_select_ticket, "field 'mLlSelectTicket'");
    target.mLlSelectTicket = finder.castView(view, R.id.ll_select_ticket, "field 'mLlSelectTicket'");
    view = finder.findRequiredView(source, R.id.ll_select_ticket_data, "field 'mLlSelectTicketData'");
    target.mLlSelectTicketData = finder.castView(view, R.id.ll_select_ticket_data, "field 'mLlSelectTicketData'");
    view = finder.findRequiredView(source, R.id.ll_show_ticket_data, "field 'mLlShowTicketData'");
    target.mLlShowTicketData = finder.castView(view, R.id.ll_show_ticket_data, "field 'mLlShowTicketData'");
    view = finder.findRequiredView(source, R.id.rl_select_ticket_data, "field 'mRlSelectTicketData'");
    target.mRlSelectTicketData = finder.castView(view, R.id.rl_select_ticket_data, "field 'mRlSelectTicketData'");
    view = finder.findRequiredView(source, R.id.iv_ticket_data, "field 'mIvTicketData'");
    target.mIvTicketData = finder.castView(view, R.id.iv_ticket_data, "field 'mIvTicketData'");
    view = finder.findRequiredView(source, R.id.tv_ticket_count_money, "field 'mTvTicketCountMoney'");
    target.mTvTicketCountMoney = finder.castView(view, R.id.tv_ticket_count_money, "field 'mTvTicketCountMoney'");
    // The activity's onClick reaches this view through the ll_update_ticket case, which edits the
    // goods list, whatever the field is called.
    view = finder.findRequiredView(source, R.id.ll_update_ticket, "field 'mLlUpdateContract'");
    target.mLlUpdateContract = finder.castView(view, R.id.ll_update_ticket, "field 'mLlUpdateContract'");
    view = finder.findRequiredView(source, R.id.ll_select_contract, "field 'mLlSelectContract'");
    target.mLlSelectContract = finder.castView(view, R.id.ll_select_contract, "field 'mLlSelectContract'");
    view = finder.findRequiredView(source, R.id.ll_un_select_contract, "field 'mLlUnSelectContract'");
    target.mLlUnSelectContract = finder.castView(view, R.id.ll_un_select_contract, "field 'mLlUnSelectContract'");
    view = finder.findRequiredView(source, R.id.ll_select_contract_data, "field 'mLlSelectContractData'");
    target.mLlSelectContractData = finder.castView(view, R.id.ll_select_contract_data, "field 'mLlSelectContractData'");
    view = finder.findRequiredView(source, R.id.tv_contract_name, "field 'mTvContractName'");
    target.mTvContractName = finder.castView(view, R.id.tv_contract_name, "field 'mTvContractName'");
    view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'mTvCustomerName'");
    target.mTvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'mTvCustomerName'");
    view = finder.findRequiredView(source, R.id.tv_contract_usmoney, "field 'mTvContractUsmoney'");
    target.mTvContractUsmoney = finder.castView(view, R.id.tv_contract_usmoney, "field 'mTvContractUsmoney'");
    // The ll_update_contract id is cast to the TextView declared for mTvUpdateContract, so the
    // layout element behind this id must be a TextView or the cast fails.
    view = finder.findRequiredView(source, R.id.ll_update_contract, "field 'mTvUpdateContract'");
    target.mTvUpdateContract = finder.castView(view, R.id.ll_update_contract, "field 'mTvUpdateContract'");
    view = finder.findRequiredView(source, R.id.ll_select_address, "field 'mLlSelectAddress'");
    target.mLlSelectAddress = finder.castView(view, R.id.ll_select_address, "field 'mLlSelectAddress'");
    view = finder.findRequiredView(source, R.id.ll_un_select_address, "field 'mLlUnSelectAddress'");
    target.mLlUnSelectAddress = finder.castView(view, R.id.ll_un_select_address, "field 'mLlUnSelectAddress'");
    // ll_select_address_data is stored in mLlUnSelectAddressData. The activity shows it once an
    // address is chosen and hides ll_un_select_address (mLlUnSelectAddress).
    view = finder.findRequiredView(source, R.id.ll_select_address_data, "field 'mLlUnSelectAddressData'");
    target.mLlUnSelectAddressData = finder.castView(view, R.id.ll_select_address_data, "field 'mLlUnSelectAddressData'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName'");
    target.mTvAddressName = finder.castView(view, R.id.tv_address_name, "field 'mTvAddressName'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvAddressPhone'");
    target.mTvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'mTvAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_details, "field 'mTvAddressDetails'");
    target.mTvAddressDetails = finder.castView(view, R.id.tv_address_details, "field 'mTvAddressDetails'");
    view = finder.findRequiredView(source, R.id.ll_update_address, "field 'mTvUpdateAddress'");
    target.mTvUpdateAddress = finder.castView(view, R.id.ll_update_address, "field 'mTvUpdateAddress'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_taxtype, "field 'mTvCompanyTaxType'");
    target.mTvCompanyTaxType = finder.castView(view, R.id.tv_company_taxtype, "field 'mTvCompanyTaxType'");
    // ll_submit_btn starts the validation and submit path, while tv_submit_btn inside it only
    // carries the label, which changes to a resubmit text for flow state 1050.
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    target.mLlSubmitBtn = finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    // ll_cancel lands in mLlDeleteBtn; in onClick this id opens the delete confirmation dialog.
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlDeleteBtn'");
    target.mLlDeleteBtn = finder.castView(view, R.id.ll_cancel, "field 'mLlDeleteBtn'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.tv_submit_btn, "field 'mTvBottomBtn'");
    target.mTvBottomBtn = finder.castView(view, R.id.tv_submit_btn, "field 'mTvBottomBtn'");
    // tv_model holds the invoice mold name and tv_detail_list the attached list file name. The
    // surrounding ll_detail_list row and img_detail_list are not bound here; the activity finds
    // them with findViewById.
    view = finder.findRequiredView(source, R.id.tv_model, "field 'mEvMold'");
    target.mEvMold = finder.castView(view, R.id.tv_model, "field 'mEvMold'");
    view = finder.findRequiredView(source, R.id.tv_detail_list, "field 'mEvDtlList'");
    target.mEvDtlList = finder.castView(view, R.id.tv_detail_list, "field 'mEvDtlList'");
    // The procedure view is filled later from the invoice's diagram and flow state, and only when
    // a diagram is present.
    view = finder.findRequiredView(source, R.id.base_procedure_view, "field 'mBaseProcedureView'");
    target.mBaseProcedureView = finder.castView(view, R.id.base_procedure_view, "field 'mBaseProcedureView'");
  }

  /**
   * Sets every field that bind assigned back to null, so the activity no longer holds those views
   * and any later use meets null. The list mirrors bind, so a field added there needs a matching
   * line here.
   */
  @Override
  public void unbind(T target) {
    target.mTvApplyComoanyName = null;
    target.mEvTicketType = null;
    target.mEvTicketPayee = null;
    target.mEvTicketReviewer = null;
    target.mEvTicketDrawer = null;
    target.mEtTicketSpecialNeeds = null;
    target.mTvStatus = null;
    target.mIvStatus = null;
    target.mLlReject = null;
    target.mFlRejectInfoDetails = null;
    target.mTvRejectInfoDetails = null;
    target.mTvRejectTitle = null;
    target.mTvRejectInfo = null;
    target.mLlSelect = null;
    target.mRvGoods = null;
    target.mLlUnSelectTicket = null;
    target.mLlSelectTicket = null;
    target.mLlSelectTicketData = null;
    target.mLlShowTicketData = null;
    target.mRlSelectTicketData = null;
    target.mIvTicketData = null;
    target.mTvTicketCountMoney = null;
    target.mLlUpdateContract = null;
    target.mLlSelectContract = null;
    target.mLlUnSelectContract = null;
    target.mLlSelectContractData = null;
    target.mTvContractName = null;
    target.mTvCustomerName = null;
    target.mTvContractUsmoney = null;
    target.mTvUpdateContract = null;
    target.mLlSelectAddress = null;
    target.mLlUnSelectAddress = null;
    target.mLlUnSelectAddressData = null;
    target.mTvAddressName = null;
    target.mTvAddressPhone = null;
    target.mTvAddressDetails = null;
    target.mTvUpdateAddress = null;
    target.mTvCompanyName = null;
    target.mTvCompanyTaxType = null;
    target.mLlSubmitBtn = null;
    target.mLlDeleteBtn = null;
    target.mLlBottom = null;
    target.mTvBottomBtn = null;
    target.mEvMold = null;
    target.mEvDtlList = null;
    target.mBaseProcedureView = null;
  }
}
