/*
 * Connects the view fields of ApplyTicketActivity to the views in its layout, and later
 * disconnects them. bind finds the view for each layout id in the source, casts it to the field's
 * declared type and assigns it. unbind sets the same fields back to null in the same order. Both
 * methods must be kept in step with the layout file and with the activity's fields, so any view
 * added, renamed or retyped has to be changed in all three places.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;

/**
 * The type parameter lets the same binder serve ApplyTicketActivity or any subclass of it, and
 * each assignment goes through the target's package-visible fields.
 */
public class ApplyTicketActivity$$ViewBinder<T extends ApplyTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found first and only then cast, so a
    // failure names both the id and the field in its message.
    View view;
    // findRequiredView fails with an error that carries the quoted field description when the id
    // is missing from the source, so every view listed here has to exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ev_ticket_type, "field 'mEvTicketType'");
    // castView converts the found view to the field's declared type, here EntryNewView, and fails
    // with the same description if the view is of another class.
    target.mEvTicketType = finder.castView(view, R.id.ev_ticket_type, "field 'mEvTicketType'");
    view = finder.findRequiredView(source, R.id.ev_ticket_payee, "field 'mEvTicketPayee'");
    target.mEvTicketPayee = finder.castView(view, R.id.ev_ticket_payee, "field 'mEvTicketPayee'");
    view = finder.findRequiredView(source, R.id.ev_ticket_reviewer, "field 'mEvTicketReviewer'");
    target.mEvTicketReviewer = finder.castView(view, R.id.ev_ticket_reviewer, "field 'mEvTicketReviewer'");
    view = finder.findRequiredView(source, R.id.ev_ticket_drawer, "field 'mEvTicketDrawer'");
    target.mEvTicketDrawer = finder.castView(view, R.id.ev_ticket_drawer, "field 'mEvTicketDrawer'");
    view = finder.findRequiredView(source, R.id.et_ticket_specialNeeds, "field 'mEtTicketSpecialNeeds'");
    target.mEtTicketSpecialNeeds = finder.castView(view, R.id.et_ticket_specialNeeds, "field 'mEtTicketSpecialNeeds'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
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
    // The view with id ll_update_ticket is bound to a field declared as TextView, so that layout
    // element has to be a TextView or a subclass of it despite the ll prefix.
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
    // The same holds for ll_update_contract, which is cast to TextView for mTvUpdateContract.
    view = finder.findRequiredView(source, R.id.ll_update_contract, "field 'mTvUpdateContract'");
    target.mTvUpdateContract = finder.castView(view, R.id.ll_update_contract, "field 'mTvUpdateContract'");
    view = finder.findRequiredView(source, R.id.ll_select_address, "field 'mLlSelectAddress'");
    target.mLlSelectAddress = finder.castView(view, R.id.ll_select_address, "field 'mLlSelectAddress'");
    view = finder.findRequiredView(source, R.id.ll_un_select_address, "field 'mLlUnSelectAddress'");
    target.mLlUnSelectAddress = finder.castView(view, R.id.ll_un_select_address, "field 'mLlUnSelectAddress'");
    // The element with id ll_select_address_data is stored in mLlUnSelectAddressData. The activity
    // makes this layout visible once an address has been picked.
    view = finder.findRequiredView(source, R.id.ll_select_address_data, "field 'mLlUnSelectAddressData'");
    target.mLlUnSelectAddressData = finder.castView(view, R.id.ll_select_address_data, "field 'mLlUnSelectAddressData'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName'");
    target.mTvAddressName = finder.castView(view, R.id.tv_address_name, "field 'mTvAddressName'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'mTvAddressPhone'");
    target.mTvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'mTvAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_details, "field 'mTvAddressDetails'");
    target.mTvAddressDetails = finder.castView(view, R.id.tv_address_details, "field 'mTvAddressDetails'");
    // ll_update_address is likewise cast to TextView, matching the declared type of
    // mTvUpdateAddress.
    view = finder.findRequiredView(source, R.id.ll_update_address, "field 'mTvUpdateAddress'");
    target.mTvUpdateAddress = finder.castView(view, R.id.ll_update_address, "field 'mTvUpdateAddress'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mTvCompanyName'");
    target.mTvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mTvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_taxtype, "field 'mTvCompanyTaxType'");
    target.mTvCompanyTaxType = finder.castView(view, R.id.tv_company_taxtype, "field 'mTvCompanyTaxType'");
    // The submit control is the last view bound. bind assigns fields in this order, so a failing
    // lookup stops the method and leaves the fields after it unassigned.
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    target.mLlSubmitBtn = finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
  }

  /**
   * Clears every field that bind assigned, one for one, so the activity holds no references to the
   * views after unbinding. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mEvTicketType = null;
    target.mEvTicketPayee = null;
    target.mEvTicketReviewer = null;
    target.mEvTicketDrawer = null;
    target.mEtTicketSpecialNeeds = null;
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
  }
}
