/*
 * Binds four views of the add-invoice-info screen to fields of the target activity by resource id,
 * and clears them again. bind looks up each id with findRequiredView, so a missing view makes the
 * finder fail instead of leaving a field null, then casts it to the field's declared type; unbind
 * sets the same four fields back to null so the activity stops holding the views.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class AddTicketInfoActivity$$ViewBinder<T extends AddTicketInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_ticket_info_list, "field 'rvGoods'");
    target.rvGoods = finder.castView(view, R.id.rv_ticket_info_list, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_money, "field 'tvGoodsMoney'");
    target.tvGoodsMoney = finder.castView(view, R.id.tv_goods_money, "field 'tvGoodsMoney'");
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'llSaveGoodsList'");
    target.llSaveGoodsList = finder.castView(view, R.id.ll_submit_btn, "field 'llSaveGoodsList'");
    // The view_shadow view is cast to LinearLayout because that is the type of viewSaveGoodsList,
    // so the layout must use a LinearLayout for this id or the cast fails.
    view = finder.findRequiredView(source, R.id.view_shadow, "field 'viewSaveGoodsList'");
    target.viewSaveGoodsList = finder.castView(view, R.id.view_shadow, "field 'viewSaveGoodsList'");
  }

  @Override
  public void unbind(T target) {
    target.rvGoods = null;
    target.tvGoodsMoney = null;
    target.llSaveGoodsList = null;
    target.viewSaveGoodsList = null;
  }
}
