/*
 * Connects the eight view fields of OpenTicketApplyCancelActivity to views found by resource id in
 * the given source, and later clears them. bind looks up each id with findRequiredView, which
 * reports an error when the view is absent, then casts the view to the field's declared type.
 * unbind sets the same eight fields back to null, so the activity keeps no view references after
 * unbinding.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class OpenTicketApplyCancelActivity$$ViewBinder<T extends OpenTicketApplyCancelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and then cast in the same pair of calls; the quoted text names the field
   * in the error raised when that view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'rvGoods'");
    target.rvGoods = finder.castView(view, R.id.rv_goods, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect'");
    target.llAllSelect = finder.castView(view, R.id.ll_all_select, "field 'llAllSelect'");
    view = finder.findRequiredView(source, R.id.iv_all_select, "field 'ivAllSelect'");
    target.ivAllSelect = finder.castView(view, R.id.iv_all_select, "field 'ivAllSelect'");
    view = finder.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect'");
    target.tvAllSelect = finder.castView(view, R.id.tv_all_select, "field 'tvAllSelect'");
    view = finder.findRequiredView(source, R.id.tv_ticket_num, "field 'tvTicketNum'");
    target.tvTicketNum = finder.castView(view, R.id.tv_ticket_num, "field 'tvTicketNum'");
    view = finder.findRequiredView(source, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    target.tvTicketMoney = finder.castView(view, R.id.tv_ticket_money, "field 'tvTicketMoney'");
    view = finder.findRequiredView(source, R.id.tv_apply_company_name, "field 'tvApplyCompanyName'");
    target.tvApplyCompanyName = finder.castView(view, R.id.tv_apply_company_name, "field 'tvApplyCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_tick_invalidation, "field 'tvTicketInvalidation'");
    target.tvTicketInvalidation = finder.castView(view, R.id.tv_tick_invalidation, "field 'tvTicketInvalidation'");
  }

  /**
   * Clears exactly the fields bind assigned, so any code that runs after unbinding and touches
   * them will see null.
   */
  @Override
  public void unbind(T target) {
    target.rvGoods = null;
    target.llAllSelect = null;
    target.ivAllSelect = null;
    target.tvAllSelect = null;
    target.tvTicketNum = null;
    target.tvTicketMoney = null;
    target.tvApplyCompanyName = null;
    target.tvTicketInvalidation = null;
  }
}
