/*
 * Binds twelve TextViews of an IndexHomeFragment layout to the fragment's @Bind fields and clears
 * them again. bind resolves each id against the source, casts the view and stores it on the
 * target; unbind sets the same twelve fields to null. IndexHomeFragment dereferences all of them
 * when it registers click listeners, so that registration only works between bind and unbind.
 */
package com.lorneria.resicoentp.index.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

/**
 * ButterKnife finds this binder by the target class name plus "$$ViewBinder", so it has to stay in
 * IndexHomeFragment's package under this name.
 */
public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes the finder throw, naming the quoted field, so
    // binding stops at the first bad id.
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
    view = finder.findRequiredView(source, R.id.tv_add_customer, "field 'mTvAddCustomer'");
    target.mTvAddCustomer = finder.castView(view, R.id.tv_add_customer, "field 'mTvAddCustomer'");
    view = finder.findRequiredView(source, R.id.tv_customer_list, "field 'mTvCustomerList'");
    target.mTvCustomerList = finder.castView(view, R.id.tv_customer_list, "field 'mTvCustomerList'");
    view = finder.findRequiredView(source, R.id.tv_out_login, "field 'mTvOutLogin'");
    target.mTvOutLogin = finder.castView(view, R.id.tv_out_login, "field 'mTvOutLogin'");
    view = finder.findRequiredView(source, R.id.tv_contract_list, "field 'mTvContractList'");
    target.mTvContractList = finder.castView(view, R.id.tv_contract_list, "field 'mTvContractList'");
    view = finder.findRequiredView(source, R.id.tv_address_list, "field 'mTvAddressList'");
    target.mTvAddressList = finder.castView(view, R.id.tv_address_list, "field 'mTvAddressList'");
    view = finder.findRequiredView(source, R.id.tv_add_address, "field 'mTvAddAddress'");
    target.mTvAddAddress = finder.castView(view, R.id.tv_add_address, "field 'mTvAddAddress'");
    view = finder.findRequiredView(source, R.id.tv_contract_details, "field 'mTvContractDetails'");
    target.mTvContractDetails = finder.castView(view, R.id.tv_contract_details, "field 'mTvContractDetails'");
    // The field mTvContractAdd takes its view from the tv_add_contract id; the id and field names
    // use a different word order, so a rename has to change both sides.
    view = finder.findRequiredView(source, R.id.tv_add_contract, "field 'mTvContractAdd'");
    target.mTvContractAdd = finder.castView(view, R.id.tv_add_contract, "field 'mTvContractAdd'");
    view = finder.findRequiredView(source, R.id.tv_add_settlement_contract, "field 'mTvAddSettlementContract'");
    target.mTvAddSettlementContract = finder.castView(view, R.id.tv_add_settlement_contract, "field 'mTvAddSettlementContract'");
    view = finder.findRequiredView(source, R.id.tv_receivables_manage, "field 'mTvReceivablesManage'");
    target.mTvReceivablesManage = finder.castView(view, R.id.tv_receivables_manage, "field 'mTvReceivablesManage'");
    view = finder.findRequiredView(source, R.id.tv_apply_ticket, "field 'mTvApplyTicket'");
    target.mTvApplyTicket = finder.castView(view, R.id.tv_apply_ticket, "field 'mTvApplyTicket'");
  }

  /**
   * After this call each of the twelve fields is null, so nothing that uses them may run until
   * bind is called again.
   */
  @Override
  public void unbind(T target) {
    target.mTvMsg = null;
    target.mTvAddCustomer = null;
    target.mTvCustomerList = null;
    target.mTvOutLogin = null;
    target.mTvContractList = null;
    target.mTvAddressList = null;
    target.mTvAddAddress = null;
    target.mTvContractDetails = null;
    target.mTvContractAdd = null;
    target.mTvAddSettlementContract = null;
    target.mTvReceivablesManage = null;
    target.mTvApplyTicket = null;
  }
}
