/*
 * Looks up each of the thirteen views the settlement form uses in the inflated layout and stores
 * them in the activity's matching @Bind fields. bind runs when the layout is attached, and unbind
 * later clears exactly the same fields. Every id is required, so the layout
 * activity_add_receivable_settlement must contain all of them with compatible view types.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;

public class AddReceivableSettlementsActivity$$ViewBinder<T extends AddReceivableSettlementsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is only held until it is cast into its
    // field.
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a renamed or removed id breaks binding at screen start rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.ev_settlement_file, "field 'mEvSettlementFile'");
    // castView converts to the field's declared type, such as EntryNewView here, and also reports
    // the field description if the view has a different class.
    target.mEvSettlementFile = finder.castView(view, R.id.ev_settlement_file, "field 'mEvSettlementFile'");
    view = finder.findRequiredView(source, R.id.ev_settlement_cooperation, "field 'mEvSettlementCooperation'");
    target.mEvSettlementCooperation = finder.castView(view, R.id.ev_settlement_cooperation, "field 'mEvSettlementCooperation'");
    view = finder.findRequiredView(source, R.id.ev_settlement_entp, "field 'mEvSettlementEntp'");
    target.mEvSettlementEntp = finder.castView(view, R.id.ev_settlement_entp, "field 'mEvSettlementEntp'");
    view = finder.findRequiredView(source, R.id.ev_settlement_contract, "field 'mEvSettlementContract'");
    target.mEvSettlementContract = finder.castView(view, R.id.ev_settlement_contract, "field 'mEvSettlementContract'");
    view = finder.findRequiredView(source, R.id.ev_customer_entp, "field 'mEvCustomerEntp'");
    target.mEvCustomerEntp = finder.castView(view, R.id.ev_customer_entp, "field 'mEvCustomerEntp'");
    view = finder.findRequiredView(source, R.id.ev_settlement_money, "field 'mEvSettlementMoney'");
    target.mEvSettlementMoney = finder.castView(view, R.id.ev_settlement_money, "field 'mEvSettlementMoney'");
    view = finder.findRequiredView(source, R.id.ev_settlement_time, "field 'mEvSettlementTime'");
    target.mEvSettlementTime = finder.castView(view, R.id.ev_settlement_time, "field 'mEvSettlementTime'");
    // The image view must be an ImageShowView, because the activity later forwards activity
    // results to it and reads its file id and URL lists.
    view = finder.findRequiredView(source, R.id.image_show_view, "field 'mImageShowView'");
    target.mImageShowView = finder.castView(view, R.id.image_show_view, "field 'mImageShowView'");
    view = finder.findRequiredView(source, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    target.mTvMoneyCapitalization = finder.castView(view, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlCancel'");
    target.mLlCancel = finder.castView(view, R.id.ll_cancel, "field 'mLlCancel'");
    view = finder.findRequiredView(source, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    target.mLlMoneyCapitalization = finder.castView(view, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    target.mLlSubmitBtn = finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
  }

  /**
   * Clears every field that bind set, so the activity stops referencing its views once unbound; a
   * field added to bind must also be added here.
   */
  @Override
  public void unbind(T target) {
    target.mEvSettlementFile = null;
    target.mEvSettlementCooperation = null;
    target.mEvSettlementEntp = null;
    target.mEvSettlementContract = null;
    target.mEvCustomerEntp = null;
    target.mEvSettlementMoney = null;
    target.mEvSettlementTime = null;
    target.mImageShowView = null;
    target.mTvMoneyCapitalization = null;
    target.mLlCancel = null;
    target.mLlMoneyCapitalization = null;
    target.mLlSubmitBtn = null;
    target.mLlBottom = null;
  }
}
