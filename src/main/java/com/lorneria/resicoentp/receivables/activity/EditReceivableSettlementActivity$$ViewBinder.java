/*
 * Binds the settlement edit screen's views into the activity's fields and later releases them.
 * bind looks up each view by resource id within source, casts it to the field's type and stores it
 * on target. unbind sets the same fourteen fields back to null. The activity's initView,
 * initOnClickListener and onClick all read these fields, so bind must run before any of them.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;

public class EditReceivableSettlementActivity$$ViewBinder<T extends EditReceivableSettlementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ev_settlement_file, "field 'mEvSettlementFile'");
    target.mEvSettlementFile = (EntryNewView) finder.castView(view, R.id.ev_settlement_file, "field 'mEvSettlementFile'");
    view = finder.findRequiredView(source, R.id.ev_settlement_cooperation, "field 'mEvSettlementCooperation'");
    target.mEvSettlementCooperation = (EntryNewView) finder.castView(view, R.id.ev_settlement_cooperation, "field 'mEvSettlementCooperation'");
    view = finder.findRequiredView(source, R.id.ev_settlement_entp, "field 'mEvSettlementEntp'");
    target.mEvSettlementEntp = (EntryNewView) finder.castView(view, R.id.ev_settlement_entp, "field 'mEvSettlementEntp'");
    view = finder.findRequiredView(source, R.id.ev_settlement_contract, "field 'mEvSettlementContract'");
    target.mEvSettlementContract = (EntryNewView) finder.castView(view, R.id.ev_settlement_contract, "field 'mEvSettlementContract'");
    view = finder.findRequiredView(source, R.id.ev_customer_entp, "field 'mEvCustomerEntp'");
    target.mEvCustomerEntp = (EntryNewView) finder.castView(view, R.id.ev_customer_entp, "field 'mEvCustomerEntp'");
    view = finder.findRequiredView(source, R.id.ev_settlement_money, "field 'mEvSettlementMoney'");
    target.mEvSettlementMoney = (EntryNewView) finder.castView(view, R.id.ev_settlement_money, "field 'mEvSettlementMoney'");
    view = finder.findRequiredView(source, R.id.ev_settlement_time, "field 'mEvSettlementTime'");
    target.mEvSettlementTime = (EntryNewView) finder.castView(view, R.id.ev_settlement_time, "field 'mEvSettlementTime'");
    // The image area is a custom ImageShowView; the activity reads attachment ids, thumbnails and
    // paths back from it.
    view = finder.findRequiredView(source, R.id.image_show_view, "field 'mImageShowView'");
    target.mImageShowView = (ImageShowView) finder.castView(view, R.id.image_show_view, "field 'mImageShowView'");
    view = finder.findRequiredView(source, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    target.mTvMoneyCapitalization = (TextView) finder.castView(view, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    target.mLlMoneyCapitalization = (LinearLayout) finder.castView(view, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    target.mLlSubmitBtn = (LinearLayout) finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    // The cancel row and its label fill the fields named for deletion. The activity's onClick
    // matches R.id.ll_cancel and opens the delete confirmation.
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlDelete'");
    target.mLlDelete = (LinearLayout) finder.castView(view, R.id.ll_cancel, "field 'mLlDelete'");
    view = finder.findRequiredView(source, R.id.tv_cancel_btn, "field 'mTvDelete'");
    target.mTvDelete = (TextView) finder.castView(view, R.id.tv_cancel_btn, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
  }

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
    target.mLlMoneyCapitalization = null;
    target.mLlSubmitBtn = null;
    target.mLlDelete = null;
    target.mTvDelete = null;
    target.mLlBottom = null;
  }
}
