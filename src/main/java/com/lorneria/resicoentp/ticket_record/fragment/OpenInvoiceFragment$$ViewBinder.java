/*
 * Puts the views of an OpenInvoiceFragment layout into the fragment's package-visible fields, and
 * clears them again. bind looks up each view by its resource id in the given source through the
 * ButterKnife Finder, casts it to the field's type and assigns it. unbind sets the same nineteen
 * fields back to null. The fragment reads these fields during its own setup and click handling, so
 * bind has to run before that code touches any of them, and nothing should use them after unbind.
 */
package com.lorneria.resicoentp.ticket_record.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.myview.ScreenViewUtil;

/**
 * The type parameter lets the same binder serve OpenInvoiceFragment or any subclass of it, because
 * it only touches fields declared on OpenInvoiceFragment.
 */
public class OpenInvoiceFragment$$ViewBinder<T extends OpenInvoiceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails, citing the quoted field description, when
   * the id is missing from source, and castView fails when the view has another class. So one
   * absent id or one mistyped view stops binding at that field, and the later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused as scratch space for every lookup; only the cast result is kept on the
    // target.
    View view;
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = (MySmartRefreshRecycler) finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    // The field mFlPrivateLib is bound to the view with id fl_public_waters, and the fragment's
    // click switch matches that same id.
    view = finder.findRequiredView(source, R.id.fl_public_waters, "field 'mFlPrivateLib'");
    target.mFlPrivateLib = (FrameLayout) finder.castView(view, R.id.fl_public_waters, "field 'mFlPrivateLib'");
    view = finder.findRequiredView(source, R.id.rv_pop_list, "field 'mRvPopList'");
    target.mRvPopList = (RecyclerView) finder.castView(view, R.id.rv_pop_list, "field 'mRvPopList'");
    view = finder.findRequiredView(source, R.id.tv_pop_select, "field 'mTvPopSelect'");
    target.mTvPopSelect = (TextView) finder.castView(view, R.id.tv_pop_select, "field 'mTvPopSelect'");
    view = finder.findRequiredView(source, R.id.tv_pop_reset, "field 'mTvPopReset'");
    target.mTvPopReset = (TextView) finder.castView(view, R.id.tv_pop_reset, "field 'mTvPopReset'");
    view = finder.findRequiredView(source, R.id.ll_pop_context, "field 'mLlPopContext'");
    target.mLlPopContext = (LinearLayout) finder.castView(view, R.id.ll_pop_context, "field 'mLlPopContext'");
    view = finder.findRequiredView(source, R.id.screen_view, "field 'mScreenViewUtil'");
    target.mScreenViewUtil = (ScreenViewUtil) finder.castView(view, R.id.screen_view, "field 'mScreenViewUtil'");
    view = finder.findRequiredView(source, R.id.iv_company_list, "field 'mIvCompanyList'");
    target.mIvCompanyList = (ImageView) finder.castView(view, R.id.iv_company_list, "field 'mIvCompanyList'");
    view = finder.findRequiredView(source, R.id.ll_company_list, "field 'mLlCompanyList'");
    target.mLlCompanyList = (LinearLayout) finder.castView(view, R.id.ll_company_list, "field 'mLlCompanyList'");
    view = finder.findRequiredView(source, R.id.tv_company_list, "field 'mTvCompanyList'");
    target.mTvCompanyList = (TextView) finder.castView(view, R.id.tv_company_list, "field 'mTvCompanyList'");
    view = finder.findRequiredView(source, R.id.iv_invoice_type, "field 'mIvInvoiceType'");
    target.mIvInvoiceType = (ImageView) finder.castView(view, R.id.iv_invoice_type, "field 'mIvInvoiceType'");
    view = finder.findRequiredView(source, R.id.ll_invoice_type, "field 'mLlInvoiceType'");
    target.mLlInvoiceType = (LinearLayout) finder.castView(view, R.id.ll_invoice_type, "field 'mLlInvoiceType'");
    view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'");
    target.mTvInvoiceType = (TextView) finder.castView(view, R.id.tv_invoice_type, "field 'mTvInvoiceType'");
    view = finder.findRequiredView(source, R.id.iv_invoice_status, "field 'mIvInvoiceStatus'");
    target.mIvInvoiceStatus = (ImageView) finder.castView(view, R.id.iv_invoice_status, "field 'mIvInvoiceStatus'");
    view = finder.findRequiredView(source, R.id.ll_invoice_status, "field 'mLlInvoiceStatus'");
    target.mLlInvoiceStatus = (LinearLayout) finder.castView(view, R.id.ll_invoice_status, "field 'mLlInvoiceStatus'");
    view = finder.findRequiredView(source, R.id.tv_invoice_status, "field 'mTvInvoiceStatus'");
    target.mTvInvoiceStatus = (TextView) finder.castView(view, R.id.tv_invoice_status, "field 'mTvInvoiceStatus'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'mIvSubtimTime'");
    target.mIvSubtimTime = (ImageView) finder.castView(view, R.id.iv_time, "field 'mIvSubtimTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'mLlSubtimTime'");
    target.mLlSubtimTime = (LinearLayout) finder.castView(view, R.id.ll_time, "field 'mLlSubtimTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvSubtimTime'");
    target.mTvSubtimTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvSubtimTime'");
  }

  /**
   * Nulls every field that bind sets, in the same order, so the fragment keeps no view references
   * once this runs. It does not check whether bind ran first.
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
