/*
 * Wires the view fields of ReceivablesSettlementFragment from its layout and clears them again.
 * bind looks up each id in the source with findRequiredView, which fails with the quoted field
 * description if the view is missing, and then castView converts it to the field's type. unbind
 * sets the same eight fields back to null, so the fragment keeps no view references after
 * teardown.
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

public class ReceivablesSettlementFragment$$ViewBinder<T extends com.lorneria.resicoentp.receivables.fragment.ReceivablesSettlementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: look up the required view, then cast it to the declared field
    // type.
    view = finder.findRequiredView(source, R.id.clear_search, "field 'mClearSearch'");
    target.mClearSearch = finder.castView(view, R.id.clear_search, "field 'mClearSearch'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    view = finder.findRequiredView(source, R.id.ll_into_company, "field 'mLlIntoCompany'");
    target.mLlIntoCompany = finder.castView(view, R.id.ll_into_company, "field 'mLlIntoCompany'");
    view = finder.findRequiredView(source, R.id.tv_into_company, "field 'mTvIntoCompany'");
    target.mTvIntoCompany = finder.castView(view, R.id.tv_into_company, "field 'mTvIntoCompany'");
    view = finder.findRequiredView(source, R.id.iv_into_company, "field 'mIvIntoCompany'");
    target.mIvIntoCompany = finder.castView(view, R.id.iv_into_company, "field 'mIvIntoCompany'");
    view = finder.findRequiredView(source, R.id.ll_node, "field 'mLlNode'");
    target.mLlNode = finder.castView(view, R.id.ll_node, "field 'mLlNode'");
    // The view id lv_status is bound to the field named mRvPopList.
    view = finder.findRequiredView(source, R.id.lv_status, "field 'mRvPopList'");
    target.mRvPopList = finder.castView(view, R.id.lv_status, "field 'mRvPopList'");
    view = finder.findRequiredView(source, R.id.fl_pop, "field 'mFlPop'");
    target.mFlPop = finder.castView(view, R.id.fl_pop, "field 'mFlPop'");
  }

  /**
   * The fields must match those set in bind; any field left out here would keep its view alive
   * after unbind.
   */
  @Override
  public void unbind(T target) {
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
