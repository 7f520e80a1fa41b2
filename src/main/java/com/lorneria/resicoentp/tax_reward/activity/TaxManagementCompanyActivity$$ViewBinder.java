/*
 * Connects TaxManagementCompanyActivity's annotated view fields to the views of its inflated
 * layout, and later releases them. bind looks up each of the 19 views by resource id in the given
 * source, casts it to the field's declared type and stores it on the target. unbind sets the same
 * 19 fields back to null. bind has to run before the activity reads any of these fields. After
 * unbind they read null, which is what the null checks in setTaxManagemeDateDetailed and
 * setDataList test for.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class TaxManagementCompanyActivity$$ViewBinder<T extends TaxManagementCompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws when the id is absent from source, with
   * the quoted field description in its message, so binding stops at the first missing id.
   * castView then converts the found View to the field's declared type. For example,
   * R.id.tv_count_money becomes the TextView tvCountMoney. The single view local is reused for
   * each pair, because each result is stored on the target before the next lookup overwrites it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count_money, "field 'tvCountMoney'");
    target.tvCountMoney = finder.castView(view, R.id.tv_count_money, "field 'tvCountMoney'");
    view = finder.findRequiredView(source, R.id.tv_this_month_money, "field 'tvThisMonthMoney'");
    target.tvThisMonthMoney = finder.castView(view, R.id.tv_this_month_money, "field 'tvThisMonthMoney'");
    view = finder.findRequiredView(source, R.id.tv_last_month_money, "field 'tvLastMonthMoney'");
    target.tvLastMonthMoney = finder.castView(view, R.id.tv_last_month_money, "field 'tvLastMonthMoney'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    view = finder.findRequiredView(source, R.id.ll_count_money, "field 'llCountMoney'");
    target.llCountMoney = finder.castView(view, R.id.ll_count_money, "field 'llCountMoney'");
    view = finder.findRequiredView(source, R.id.ll_title_type, "field 'mLlTitleType'");
    target.mLlTitleType = finder.castView(view, R.id.ll_title_type, "field 'mLlTitleType'");
    view = finder.findRequiredView(source, R.id.lv_title_type, "field 'mLvTitleType'");
    target.mLvTitleType = finder.castView(view, R.id.lv_title_type, "field 'mLvTitleType'");
    view = finder.findRequiredView(source, R.id.iv_title_arrow, "field 'mIvTitleArrow'");
    target.mIvTitleArrow = finder.castView(view, R.id.iv_title_arrow, "field 'mIvTitleArrow'");
    view = finder.findRequiredView(source, R.id.ll_pop_context, "field 'mLlPopContext'");
    target.mLlPopContext = finder.castView(view, R.id.ll_pop_context, "field 'mLlPopContext'");
    view = finder.findRequiredView(source, R.id.rv_pop_list, "field 'mRvPopList'");
    target.mRvPopList = finder.castView(view, R.id.rv_pop_list, "field 'mRvPopList'");
    view = finder.findRequiredView(source, R.id.fl_pop, "field 'mFlPop'");
    target.mFlPop = finder.castView(view, R.id.fl_pop, "field 'mFlPop'");
    view = finder.findRequiredView(source, R.id.iv_company_list, "field 'mIvCompanyList'");
    target.mIvCompanyList = finder.castView(view, R.id.iv_company_list, "field 'mIvCompanyList'");
    view = finder.findRequiredView(source, R.id.ll_company_list, "field 'mLlCompanyList'");
    target.mLlCompanyList = finder.castView(view, R.id.ll_company_list, "field 'mLlCompanyList'");
    view = finder.findRequiredView(source, R.id.tv_company_list, "field 'mTvCompanyList'");
    target.mTvCompanyList = finder.castView(view, R.id.tv_company_list, "field 'mTvCompanyList'");
    view = finder.findRequiredView(source, R.id.iv_tax_type, "field 'mIvTaxType'");
    target.mIvTaxType = finder.castView(view, R.id.iv_tax_type, "field 'mIvTaxType'");
    view = finder.findRequiredView(source, R.id.ll_tax_type, "field 'mLlTaxType'");
    target.mLlTaxType = finder.castView(view, R.id.ll_tax_type, "field 'mLlTaxType'");
    view = finder.findRequiredView(source, R.id.tv_tax_type, "field 'mTvTaxType'");
    target.mTvTaxType = finder.castView(view, R.id.tv_tax_type, "field 'mTvTaxType'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mLlTitle = finder.castView(view, R.id.ll_title, "field 'mLlTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * Clears exactly the fields that bind assigned, one for one, so the activity holds no reference
   * to views of a released layout. Any binding added to bind needs a matching null assignment
   * here, or that view stays referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.tvCountMoney = null;
    target.tvThisMonthMoney = null;
    target.tvLastMonthMoney = null;
    target.mMySmartRefreshRecycler = null;
    target.llCountMoney = null;
    target.mLlTitleType = null;
    target.mLvTitleType = null;
    target.mIvTitleArrow = null;
    target.mLlPopContext = null;
    target.mRvPopList = null;
    target.mFlPop = null;
    target.mIvCompanyList = null;
    target.mLlCompanyList = null;
    target.mTvCompanyList = null;
    target.mIvTaxType = null;
    target.mLlTaxType = null;
    target.mTvTaxType = null;
    target.mLlTitle = null;
    target.mTvTitle = null;
  }
}
