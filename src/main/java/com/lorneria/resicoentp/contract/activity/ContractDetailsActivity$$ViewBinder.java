/*
 * Binds the contract detail screen's views by resource ID into the activity's package-visible
 * fields, and clears them again on unbind. For each field, bind looks up the ID in source as a
 * required view and then casts it to the field's declared type. The string passed with each call
 * names the field, so a missing or mistyped view is reported against that field. unbind nulls the
 * same thirteen fields, so the activity stops holding the views.
 */
package com.lorneria.resicoentp.contract.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorneria.resicoentp.R;

public class ContractDetailsActivity$$ViewBinder<T extends ContractDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each pair of lines finds a view and then assigns its cast
    // result to the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_contract_status, "field 'mTvContractStatus'");
    target.mTvContractStatus = finder.castView(view, R.id.tv_contract_status, "field 'mTvContractStatus'");
    view = finder.findRequiredView(source, R.id.tv_contract_clients, "field 'mTvContractClients'");
    target.mTvContractClients = finder.castView(view, R.id.tv_contract_clients, "field 'mTvContractClients'");
    view = finder.findRequiredView(source, R.id.tv_contract_tiem, "field 'mTvContractTiem'");
    target.mTvContractTiem = finder.castView(view, R.id.tv_contract_tiem, "field 'mTvContractTiem'");
    view = finder.findRequiredView(source, R.id.iv_contracnt_type, "field 'mIvContracntType'");
    target.mIvContracntType = finder.castView(view, R.id.iv_contracnt_type, "field 'mIvContracntType'");
    view = finder.findRequiredView(source, R.id.tv_contract_type, "field 'mTvContractType'");
    target.mTvContractType = finder.castView(view, R.id.tv_contract_type, "field 'mTvContractType'");
    view = finder.findRequiredView(source, R.id.tv_money_contract_title, "field 'mTvMoneyContractTitle'");
    target.mTvMoneyContractTitle = finder.castView(view, R.id.tv_money_contract_title, "field 'mTvMoneyContractTitle'");
    view = finder.findRequiredView(source, R.id.tv_contract_money, "field 'mTvContractMoney'");
    target.mTvContractMoney = finder.castView(view, R.id.tv_contract_money, "field 'mTvContractMoney'");
    view = finder.findRequiredView(source, R.id.iv_contract_img, "field 'mIvContractImg'");
    target.mIvContractImg = finder.castView(view, R.id.iv_contract_img, "field 'mIvContractImg'");
    view = finder.findRequiredView(source, R.id.tv_contract_name, "field 'mTvContractName'");
    target.mTvContractName = finder.castView(view, R.id.tv_contract_name, "field 'mTvContractName'");
    view = finder.findRequiredView(source, R.id.tv_contract_setvice, "field 'mTvContractSetvice'");
    target.mTvContractSetvice = finder.castView(view, R.id.tv_contract_setvice, "field 'mTvContractSetvice'");
    view = finder.findRequiredView(source, R.id.tv_contract_date, "field 'mTvContractDate'");
    target.mTvContractDate = finder.castView(view, R.id.tv_contract_date, "field 'mTvContractDate'");
    // Despite its image-style name, this field is bound to the tv_contract_img_num ID, and the
    // activity declares it as a TextView, so castView must produce that type.
    view = finder.findRequiredView(source, R.id.tv_contract_img_num, "field 'mIvContractImgNum'");
    target.mIvContractImgNum = finder.castView(view, R.id.tv_contract_img_num, "field 'mIvContractImgNum'");
    // The row container that initContract shows or hides depending on the contract category.
    view = finder.findRequiredView(source, R.id.ll_contract_time, "field 'mLlContractTime'");
    target.mLlContractTime = finder.castView(view, R.id.ll_contract_time, "field 'mLlContractTime'");
  }

  /**
   * Must clear exactly the fields that bind set. A field added to bind but left out here would
   * keep its view referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mTvContractStatus = null;
    target.mTvContractClients = null;
    target.mTvContractTiem = null;
    target.mIvContracntType = null;
    target.mTvContractType = null;
    target.mTvMoneyContractTitle = null;
    target.mTvContractMoney = null;
    target.mIvContractImg = null;
    target.mTvContractName = null;
    target.mTvContractSetvice = null;
    target.mTvContractDate = null;
    target.mIvContractImgNum = null;
    target.mLlContractTime = null;
  }
}
