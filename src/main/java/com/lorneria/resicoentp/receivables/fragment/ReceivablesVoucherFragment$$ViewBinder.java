/*
 * Connects the eight view fields of a ReceivablesVoucherFragment to views in its inflated layout,
 * following the ButterKnife ViewBinder contract. The bind method looks up each view by resource id
 * and casts it to the field's declared type. The unbind method clears the same eight fields
 * afterwards.
 */
package com.lorneria.resicoentp.receivables.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;

public class ReceivablesVoucherFragment$$ViewBinder<T extends ReceivablesVoucherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable holds each looked-up view until the next line casts and stores it. The
    // quoted "field '...'" text names the target field so that a missing or wrongly typed view is
    // reported against that field.
    View view;
    view = finder.findRequiredView(source, R.id.clear_search, "field 'mClearSearch'");
    target.mClearSearch = (EditClearView) finder.castView(view, R.id.clear_search, "field 'mClearSearch'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = (MySmartRefreshRecycler) finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    view = finder.findRequiredView(source, R.id.ll_into_company, "field 'mLlIntoCompany'");
    target.mLlIntoCompany = (LinearLayout) finder.castView(view, R.id.ll_into_company, "field 'mLlIntoCompany'");
    view = finder.findRequiredView(source, R.id.tv_into_company, "field 'mTvIntoCompany'");
    target.mTvIntoCompany = (TextView) finder.castView(view, R.id.tv_into_company, "field 'mTvIntoCompany'");
    view = finder.findRequiredView(source, R.id.iv_into_company, "field 'mIvIntoCompany'");
    target.mIvIntoCompany = (ImageView) finder.castView(view, R.id.iv_into_company, "field 'mIvIntoCompany'");
    view = finder.findRequiredView(source, R.id.ll_node, "field 'mLlNode'");
    target.mLlNode = (LinearLayout) finder.castView(view, R.id.ll_node, "field 'mLlNode'");
    // The layout id lv_status is bound to the RecyclerView field mRvPopList, so the id and field
    // names do not match.
    view = finder.findRequiredView(source, R.id.lv_status, "field 'mRvPopList'");
    target.mRvPopList = (RecyclerView) finder.castView(view, R.id.lv_status, "field 'mRvPopList'");
    view = finder.findRequiredView(source, R.id.fl_pop, "field 'mFlPop'");
    target.mFlPop = (FrameLayout) finder.castView(view, R.id.fl_pop, "field 'mFlPop'");
  }

  @Override
  public void unbind(T target) {
    // Sets every field bound above to null, so the fragment keeps no references to views after
    // unbinding; any field added to bind must also be cleared here.
    target.mClearSearch = null;
    target.mMySmartRefreshRecycler = null;
    target.mLlIntoCompany = null;
    target.mTvIntoCompany = null;
    target.mIvIntoCompany = null;
    target.mLlNode = null;
    target.mRvPopList = null;
    target.mFlPop = null;
  }
}
