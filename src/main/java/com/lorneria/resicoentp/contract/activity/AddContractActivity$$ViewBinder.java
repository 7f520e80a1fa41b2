/*
 * Binds eighteen views from the activity's layout into AddContractActivity fields by resource id,
 * and clears those same fields on unbind. bind pairs two steps for each field: findRequiredView
 * looks the view up in source, then castView converts it to the field's declared type. The quoted
 * field name is used only in the error text when a lookup or cast fails. unbind nulls exactly the
 * fields bind set, so the activity drops its view references. Nothing in the activity that uses
 * these fields should run before bind or after unbind.
 */
package com.lorneria.resicoentp.contract.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

/**
 * The type parameter lets the same binder serve AddContractActivity and any subclass of it, with
 * fields reached directly on target.
 */
public class AddContractActivity$$ViewBinder<T extends AddContractActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills each field in layout-id order. A view missing from source stops binding with an
   * exception before later fields are set, so a partial failure leaves the remaining fields null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view only until it is cast and stored.
    View view;
    // The "field 'mEvContractName'" string names the target field in the failure message for a
    // missing id.
    view = finder.findRequiredView(source, R.id.ev_contract_name, "field 'mEvContractName'");
    // castView uses the field's declared type (EntryNewView in the activity), so a layout element
    // of another class fails here rather than later.
    target.mEvContractName = finder.castView(view, R.id.ev_contract_name, "field 'mEvContractName'");
    view = finder.findRequiredView(source, R.id.ev_contract_category, "field 'mEvContractCategory'");
    target.mEvContractCategory = finder.castView(view, R.id.ev_contract_category, "field 'mEvContractCategory'");
    view = finder.findRequiredView(source, R.id.ev_contract_file, "field 'mEvContractFile'");
    target.mEvContractFile = finder.castView(view, R.id.ev_contract_file, "field 'mEvContractFile'");
    view = finder.findRequiredView(source, R.id.image_show_view, "field 'mImageShowView'");
    target.mImageShowView = finder.castView(view, R.id.image_show_view, "field 'mImageShowView'");
    view = finder.findRequiredView(source, R.id.ev_contract_service, "field 'mEvContractService'");
    target.mEvContractService = finder.castView(view, R.id.ev_contract_service, "field 'mEvContractService'");
    view = finder.findRequiredView(source, R.id.ev_contract_client, "field 'mEvContractClient'");
    target.mEvContractClient = finder.castView(view, R.id.ev_contract_client, "field 'mEvContractClient'");
    view = finder.findRequiredView(source, R.id.ev_contract_type, "field 'mEvContractType'");
    target.mEvContractType = finder.castView(view, R.id.ev_contract_type, "field 'mEvContractType'");
    view = finder.findRequiredView(source, R.id.ev_contract_money, "field 'mEvContractMoney'");
    target.mEvContractMoney = finder.castView(view, R.id.ev_contract_money, "field 'mEvContractMoney'");
    view = finder.findRequiredView(source, R.id.ev_contract_order_time, "field 'mEvContractOrderTime'");
    target.mEvContractOrderTime = finder.castView(view, R.id.ev_contract_order_time, "field 'mEvContractOrderTime'");
    view = finder.findRequiredView(source, R.id.fl_contract_times, "field 'mFlContractTimes'");
    target.mFlContractTimes = finder.castView(view, R.id.fl_contract_times, "field 'mFlContractTimes'");
    view = finder.findRequiredView(source, R.id.ev_contract_settlement, "field 'mEvContractSettlement'");
    target.mEvContractSettlement = finder.castView(view, R.id.ev_contract_settlement, "field 'mEvContractSettlement'");
    view = finder.findRequiredView(source, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    target.mTvMoneyCapitalization = finder.castView(view, R.id.tv_money_capitalization, "field 'mTvMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    target.mLlMoneyCapitalization = finder.castView(view, R.id.ll_money_capitalization, "field 'mLlMoneyCapitalization'");
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmit'");
    target.mLlSubmit = finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmit'");
    view = finder.findRequiredView(source, R.id.tv_contract_start_time, "field 'mTvContractStartTime'");
    target.mTvContractStartTime = finder.castView(view, R.id.tv_contract_start_time, "field 'mTvContractStartTime'");
    view = finder.findRequiredView(source, R.id.tv_contract_end_time, "field 'mTvContractEndTime'");
    target.mTvContractEndTime = finder.castView(view, R.id.tv_contract_end_time, "field 'mTvContractEndTime'");
    view = finder.findRequiredView(source, R.id.ll_settlement_list, "field 'mLlSettlementList'");
    target.mLlSettlementList = finder.castView(view, R.id.ll_settlement_list, "field 'mLlSettlementList'");
    // Unlike the others, this resource id is itself named mScrollView, matching the field name.
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
  }

  /**
   * Any later access to these fields through target sees null, so code must not touch the views
   * after unbind runs.
   */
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
    target.mFlContractTimes = null;
    target.mEvContractSettlement = null;
    target.mTvMoneyCapitalization = null;
    target.mLlMoneyCapitalization = null;
    target.mLlSubmit = null;
    target.mTvContractStartTime = null;
    target.mTvContractEndTime = null;
    target.mLlSettlementList = null;
    target.mScrollView = null;
  }
}
