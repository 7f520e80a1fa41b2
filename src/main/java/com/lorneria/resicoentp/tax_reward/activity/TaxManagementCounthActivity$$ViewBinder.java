/*
 * Binds TaxManagementCounthActivity's four view fields to views in its layout and clears them
 * again. bind looks up each id with findRequiredView and assigns the result to its field through
 * castView. A missing id makes the lookup fail, and the quoted field name appears in the error.
 * unbind sets all four fields to null, which is why the activity checks mMySmartRefreshRecycler
 * for null before using it.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;

public class TaxManagementCounthActivity$$ViewBinder<T extends TaxManagementCounthActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_change_time_type, "field 'llChangeTimeType'");
    target.llChangeTimeType = finder.castView(view, R.id.ll_change_time_type, "field 'llChangeTimeType'");
    view = finder.findRequiredView(source, R.id.tv_change_time_type, "field 'tvChangeTimeType'");
    target.tvChangeTimeType = finder.castView(view, R.id.tv_change_time_type, "field 'tvChangeTimeType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
    target.mMySmartRefreshRecycler = finder.castView(view, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.llChangeTimeType = null;
    target.tvChangeTimeType = null;
    target.tvTime = null;
    target.mMySmartRefreshRecycler = null;
  }
}
