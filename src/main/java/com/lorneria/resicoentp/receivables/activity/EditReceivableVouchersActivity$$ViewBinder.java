/*
 * Finds each view the activity needs by resource id in the given source, casts it, and stores it
 * in the matching activity field; unbind clears the same fields. bind can only work once the
 * layout exists, because every lookup is a required one. Each message string names its field, so a
 * missing or mistyped view can be traced to the field that needed it.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

/**
 * The type parameter T lets one binder serve the activity or any subclass, since every field is
 * reached through target.
 */
public class EditReceivableVouchersActivity$$ViewBinder<T extends EditReceivableVouchersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView result goes straight to
    // castView, which converts it to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.ev_vouchers_file, "field 'mEvVouchersFile'");
    target.mEvVouchersFile = finder.castView(view, R.id.ev_vouchers_file, "field 'mEvVouchersFile'");
    view = finder.findRequiredView(source, R.id.ev_vouchers_cooperation, "field 'mEvVouchersCooperation'");
    target.mEvVouchersCooperation = finder.castView(view, R.id.ev_vouchers_cooperation, "field 'mEvVouchersCooperation'");
    view = finder.findRequiredView(source, R.id.ev_vouchers_entp, "field 'mEvVouchersEntp'");
    target.mEvVouchersEntp = finder.castView(view, R.id.ev_vouchers_entp, "field 'mEvVouchersEntp'");
    view = finder.findRequiredView(source, R.id.ev_vouchers_contract, "field 'mEvVouchersContract'");
    target.mEvVouchersContract = finder.castView(view, R.id.ev_vouchers_contract, "field 'mEvVouchersContract'");
    view = finder.findRequiredView(source, R.id.ev_customer_entp, "field 'mEvCustomerEntp'");
    target.mEvCustomerEntp = finder.castView(view, R.id.ev_customer_entp, "field 'mEvCustomerEntp'");
    view = finder.findRequiredView(source, R.id.ev_vouchers_money, "field 'mEvVouchersMoney'");
    target.mEvVouchersMoney = finder.castView(view, R.id.ev_vouchers_money, "field 'mEvVouchersMoney'");
    view = finder.findRequiredView(source, R.id.ev_vouchers_time, "field 'mEvVouchersTime'");
    target.mEvVouchersTime = finder.castView(view, R.id.ev_vouchers_time, "field 'mEvVouchersTime'");
    view = finder.findRequiredView(source, R.id.image_show_view, "field 'mImageShowView'");
    target.mImageShowView = finder.castView(view, R.id.image_show_view, "field 'mImageShowView'");
    view = finder.findRequiredView(source, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    target.mTvMoneyCapitalization = finder.castView(view, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    target.mLlMoneyCapitalization = finder.castView(view, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    target.mLlSubmitBtn = finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    // The field and message say delete while the ids are ll_cancel and tv_cancel_btn; the
    // activity's onClick matches R.id.ll_cancel to open the delete dialog, so renaming the id
    // means changing both places.
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlDelete'");
    target.mLlDelete = finder.castView(view, R.id.ll_cancel, "field 'mLlDelete'");
    view = finder.findRequiredView(source, R.id.tv_cancel_btn, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_cancel_btn, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
  }

  /**
   * Nulls exactly the fourteen fields that bind set, dropping the activity's references to its
   * views; code that reads these fields after unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.mEvVouchersFile = null;
    target.mEvVouchersCooperation = null;
    target.mEvVouchersEntp = null;
    target.mEvVouchersContract = null;
    target.mEvCustomerEntp = null;
    target.mEvVouchersMoney = null;
    target.mEvVouchersTime = null;
    target.mImageShowView = null;
    target.mTvMoneyCapitalization = null;
    target.mLlMoneyCapitalization = null;
    target.mLlSubmitBtn = null;
    target.mLlDelete = null;
    target.mTvDelete = null;
    target.mLlBottom = null;
  }
}
