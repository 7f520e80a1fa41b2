/*
 * Binds TaxManagementDetailsActivity's three view fields, the period label, the period total and
 * the paging recycler, to views in its layout. Each id is looked up with findRequiredView and then
 * cast and assigned with castView, so a missing id fails with the quoted field name. unbind sets
 * all three fields back to null, which the activity's result callbacks check for.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;

public class TaxManagementDetailsActivity$$ViewBinder<T extends TaxManagementDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_time_count_money, "field 'tvTimeCountMoney'");
    target.tvTimeCountMoney = finder.castView(view, R.id.tv_time_count_money, "field 'tvTimeCountMoney'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.tvTime = null;
    target.tvTimeCountMoney = null;
    target.mMySmartRefreshRecycler = null;
  }
}
