/*
 * Binds the six view fields of AddSettlementContractActivity to layout views by resource id, and
 * clears them again. bind finds each view in the source with findRequiredView, and castView checks
 * it against the field's type before assignment. The quoted field names are the labels ButterKnife
 * uses when it reports a missing or mistyped view. unbind sets every field back to null, so the
 * activity holds no more references to the views.
 */
package com.lorneria.resicoentp.contract.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;

public class AddSettlementContractActivity$$ViewBinder<T extends AddSettlementContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; the field receives the cast result, not view
    // itself.
    View view;
    view = finder.findRequiredView(source, R.id.ev_settlement_file, "field 'mEvSettlementFile'");
    target.mEvSettlementFile = (EntryNewView) finder.castView(view, R.id.ev_settlement_file, "field 'mEvSettlementFile'");
    view = finder.findRequiredView(source, R.id.ev_settlement_money, "field 'mEvSettlementMoney'");
    target.mEvSettlementMoney = (EntryNewView) finder.castView(view, R.id.ev_settlement_money, "field 'mEvSettlementMoney'");
    view = finder.findRequiredView(source, R.id.ev_settlement_time, "field 'mEvSettlementTime'");
    target.mEvSettlementTime = (EntryNewView) finder.castView(view, R.id.ev_settlement_time, "field 'mEvSettlementTime'");
    view = finder.findRequiredView(source, R.id.image_show_view, "field 'mImageShowView'");
    target.mImageShowView = (ImageShowView) finder.castView(view, R.id.image_show_view, "field 'mImageShowView'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlCancel'");
    target.mLlCancel = (LinearLayout) finder.castView(view, R.id.ll_cancel, "field 'mLlCancel'");
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    target.mLlSubmitBtn = (LinearLayout) finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mEvSettlementFile = null;
    target.mEvSettlementMoney = null;
    target.mEvSettlementTime = null;
    target.mImageShowView = null;
    target.mLlCancel = null;
    target.mLlSubmitBtn = null;
  }
}
