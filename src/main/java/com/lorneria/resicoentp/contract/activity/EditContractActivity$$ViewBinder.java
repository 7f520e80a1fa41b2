/*
 * Binds the contract-editing screen's layout views to the package-visible fields of
 * EditContractActivity, and clears them again. bind looks up each id in the source, casts the view
 * to the field's declared type and assigns it. unbind nulls the same twenty fields. ButterKnife
 * calls both through its ViewBinder contract, so the ids, field names and types here must stay in
 * step with the @Bind declarations in the activity.
 */
package com.lorneria.resicoentp.contract.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;

/**
 * Generic over T so the same binder serves subclasses of EditContractActivity. The fields are
 * assigned directly, which is why they cannot be private in the activity.
 */
public class EditContractActivity$$ViewBinder<T extends EditContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ev_contract_name, "field 'mEvContractName'");
    target.mEvContractName = (EntryNewView) finder.castView(view, R.id.ev_contract_name, "field 'mEvContractName'");
    view = finder.findRequiredView(source, R.id.ev_contract_category, "field 'mEvContractCategory'");
    target.mEvContractCategory = (EntryNewView) finder.castView(view, R.id.ev_contract_category, "field 'mEvContractCategory'");
    view = finder.findRequiredView(source, R.id.ev_contract_file, "field 'mEvContractFile'");
    target.mEvContractFile = (EntryNewView) finder.castView(view, R.id.ev_contract_file, "field 'mEvContractFile'");
    view = finder.findRequiredView(source, R.id.image_show_view, "field 'mImageShowView'");
    target.mImageShowView = (ImageShowView) finder.castView(view, R.id.image_show_view, "field 'mImageShowView'");
    view = finder.findRequiredView(source, R.id.ev_contract_service, "field 'mEvContractService'");
    target.mEvContractService = (EntryNewView) finder.castView(view, R.id.ev_contract_service, "field 'mEvContractService'");
    view = finder.findRequiredView(source, R.id.ev_contract_client, "field 'mEvContractClient'");
    target.mEvContractClient = (EntryNewView) finder.castView(view, R.id.ev_contract_client, "field 'mEvContractClient'");
    view = finder.findRequiredView(source, R.id.ev_contract_type, "field 'mEvContractType'");
    target.mEvContractType = (EntryNewView) finder.castView(view, R.id.ev_contract_type, "field 'mEvContractType'");
    view = finder.findRequiredView(source, R.id.ev_contract_money, "field 'mEvContractMoney'");
    target.mEvContractMoney = (EntryNewView) finder.castView(view, R.id.ev_contract_money, "field 'mEvContractMoney'");
    view = finder.findRequiredView(source, R.id.ev_contract_order_time, "field 'mEvContractOrderTime'");
    target.mEvContractOrderTime = (EntryNewView) finder.castView(view, R.id.ev_contract_order_time, "field 'mEvContractOrderTime'");
    view = finder.findRequiredView(source, R.id.ev_contract_status, "field 'mEvContractStatus'");
    target.mEvContractStatus = (EntryNewView) finder.castView(view, R.id.ev_contract_status, "field 'mEvContractStatus'");
    // This is the frame holding the start and end term dates, which the activity shows or hides by
    // contract category.
    view = finder.findRequiredView(source, R.id.fl_contract_times, "field 'mFlContractTimes'");
    target.mFlContractTimes = (FrameLayout) finder.castView(view, R.id.fl_contract_times, "field 'mFlContractTimes'");
    view = finder.findRequiredView(source, R.id.ev_contract_settlement, "field 'mEvContractSettlement'");
    target.mEvContractSettlement = (EntryNewView) finder.castView(view, R.id.ev_contract_settlement, "field 'mEvContractSettlement'");
    view = finder.findRequiredView(source, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    target.mTvMoneyCapitalization = (TextView) finder.castView(view, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    target.mLlMoneyCapitalization = (LinearLayout) finder.castView(view, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlCancel'");
    target.mLlCancel = (LinearLayout) finder.castView(view, R.id.ll_cancel, "field 'mLlCancel'");
    // The id ends in _btn while the field is mLlSubmit; the activity's onClick switches on this
    // id.
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmit'");
    target.mLlSubmit = (LinearLayout) finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmit'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.tv_contract_start_time, "field 'mTvContractStartTime'");
    target.mTvContractStartTime = (TextView) finder.castView(view, R.id.tv_contract_start_time, "field 'mTvContractStartTime'");
    view = finder.findRequiredView(source, R.id.tv_contract_end_time, "field 'mTvContractEndTime'");
    target.mTvContractEndTime = (TextView) finder.castView(view, R.id.tv_contract_end_time, "field 'mTvContractEndTime'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    target.mEvContractName = null;
    target.mEvContractCategory = null;
    target.mEvContractFile = null;
    target.mImageShowView = null;
    target.mEvContractService = null;
    target.mEvContractClient = null;
    target.mEvContractType = null;
    target.mEvContractMoney = null;
    target.mEvContractOrderTime = null;
    target.mEvContractStatus = null;
    target.mFlContractTimes = null;
    target.mEvContractSettlement = null;
    target.mTvMoneyCapitalization = null;
    target.mLlMoneyCapitalization = null;
    target.mLlCancel = null;
    target.mLlSubmit = null;
    target.mLlBottom = null;
    target.mTvContractStartTime = null;
    target.mTvContractEndTime = null;
    target.mScrollView = null;
  }
}
