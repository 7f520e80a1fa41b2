/*
 * Connects CancelInvoiceFragment's view fields to the views of its layout for ButterKnife. bind
 * looks each view up in the source by resource id and stores it in the matching field of the
 * target, and unbind sets all nineteen fields back to null. bind has to run after the layout
 * exists and before the fragment touches any of these fields. unbind ends the period in which
 * those fields may be used. The quoted field names are only text that describes a lookup or cast
 * that fails.
 */
package com.lorneria.resicoentp.ticket_record.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class CancelInvoiceFragment$$ViewBinder<T extends CancelInvoiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to the field's declared type with
   * castView. The single view variable is reused for every pair, so each cast must come straight
   * after its own lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup has no null fallback, so every id here must exist in the inflated layout.
    // A missing id stops binding at that step, with a message that names the field.
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    // The field mFlPrivateLib is filled from fl_public_waters. The fragment uses this view as the
    // mask behind the filter panel, and tapping it closes the panel.
    view = finder.findRequiredView(source, R.id.fl_public_waters, "field 'mFlPrivateLib'");
    target.mFlPrivateLib = finder.castView(view, R.id.fl_public_waters, "field 'mFlPrivateLib'");
    view = finder.findRequiredView(source, R.id.rv_pop_list, "field 'mRvPopList'");
    target.mRvPopList = finder.castView(view, R.id.rv_pop_list, "field 'mRvPopList'");
    view = finder.findRequiredView(source, R.id.tv_pop_select, "field 'mTvPopSelect'");
    target.mTvPopSelect = finder.castView(view, R.id.tv_pop_select, "field 'mTvPopSelect'");
    view = finder.findRequiredView(source, R.id.tv_pop_reset, "field 'mTvPopReset'");
    target.mTvPopReset = finder.castView(view, R.id.tv_pop_reset, "field 'mTvPopReset'");
    view = finder.findRequiredView(source, R.id.ll_pop_context, "field 'mLlPopContext'");
    target.mLlPopContext = finder.castView(view, R.id.ll_pop_context, "field 'mLlPopContext'");
    view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenViewUtil'");
    target.mScreenViewUtil = finder.castView(view, R.id.screen_view, "field 'mScreenViewUtil'");
    view = finder.findRequiredView(source, R.id.iv_company_list, "field 'mIvCompanyList'");
    target.mIvCompanyList = finder.castView(view, R.id.iv_company_list, "field 'mIvCompanyList'");
    view = finder.findRequiredView(source, R.id.ll_company_list, "field 'mLlCompanyList'");
    target.mLlCompanyList = finder.castView(view, R.id.ll_company_list, "field 'mLlCompanyList'");
    view = finder.findRequiredView(source, R.id.tv_company_list, "field 'mTvCompanyList'");
    target.mTvCompanyList = finder.castView(view, R.id.tv_company_list, "field 'mTvCompanyList'");
    view = finder.findRequiredView(source, R.id.iv_invoice_type, "field 'mIvInvoiceType'");
    target.mIvInvoiceType = finder.castView(view, R.id.iv_invoice_type, "field 'mIvInvoiceType'");
    view = finder.findRequiredView(source, R.id.ll_invoice_type, "field 'mLlInvoiceType'");
    target.mLlInvoiceType = finder.castView(view, R.id.ll_invoice_type, "field 'mLlInvoiceType'");
    view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'");
    target.mTvInvoiceType = finder.castView(view, R.id.tv_invoice_type, "field 'mTvInvoiceType'");
    view = finder.findRequiredView(source, R.id.iv_invoice_status, "field 'mIvInvoiceStatus'");
    target.mIvInvoiceStatus = finder.castView(view, R.id.iv_invoice_status, "field 'mIvInvoiceStatus'");
    view = finder.findRequiredView(source, R.id.ll_invoice_status, "field 'mLlInvoiceStatus'");
    target.mLlInvoiceStatus = finder.castView(view, R.id.ll_invoice_status, "field 'mLlInvoiceStatus'");
    view = finder.findRequiredView(source, R.id.tv_invoice_status, "field 'mTvInvoiceStatus'");
    target.mTvInvoiceStatus = finder.castView(view, R.id.tv_invoice_status, "field 'mTvInvoiceStatus'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'mIvSubtimTime'");
    target.mIvSubtimTime = finder.castView(view, R.id.iv_time, "field 'mIvSubtimTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'mLlSubtimTime'");
    target.mLlSubtimTime = finder.castView(view, R.id.ll_time, "field 'mLlSubtimTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvSubtimTime'");
    target.mTvSubtimTime = finder.castView(view, R.id.tv_time, "field 'mTvSubtimTime'");
  }

  /**
   * Nulls exactly the nineteen fields set in bind. After this the fragment keeps no references to
   * these views, and any later use of them finds null.
   */
  @Override
  public void unbind(T target) {
    target.mMySmartRefreshRecycler = null;
    target.mFlPrivateLib = null;
    target.mRvPopList = null;
    target.mTvPopSelect = null;
    target.mTvPopReset = null;
    target.mLlPopContext = null;
    target.mScreenViewUtil = null;
    target.mIvCompanyList = null;
    target.mLlCompanyList = null;
    target.mTvCompanyList = null;
    target.mIvInvoiceType = null;
    target.mLlInvoiceType = null;
    target.mTvInvoiceType = null;
    target.mIvInvoiceStatus = null;
    target.mLlInvoiceStatus = null;
    target.mTvInvoiceStatus = null;
    target.mIvSubtimTime = null;
    target.mLlSubtimTime = null;
    target.mTvSubtimTime = null;
  }
}
