/*
 * ButterKnife binder for AddGoodsSearchActivity: bind looks up each of five view ids in the
 * source, casts the view found to the field's declared type and stores it on the target, and
 * unbind sets the same five fields back to null so the activity stops referencing its views. The
 * quoted description names the field and ends up in the error raised when a required id is absent
 * from the layout or the cast fails.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.FlowLayout;

public class AddGoodsSearchActivity$$ViewBinder<T extends AddGoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_search_goods, "field 'rvSearchGoods'");
    target.rvSearchGoods = (RecyclerView) finder.castView(view, R.id.rv_search_goods, "field 'rvSearchGoods'");
    view = finder.findRequiredView(source, R.id.edit_search_goods, "field 'editClearView'");
    target.editClearView = (EditClearView) finder.castView(view, R.id.edit_search_goods, "field 'editClearView'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'mLlHistory'");
    target.mLlHistory = (LinearLayout) finder.castView(view, R.id.ll_history, "field 'mLlHistory'");
    view = finder.findRequiredView(source, R.id.fl_goods_history, "field 'mFlGoodsHistory'");
    target.mFlGoodsHistory = (FlowLayout) finder.castView(view, R.id.fl_goods_history, "field 'mFlGoodsHistory'");
    view = finder.findRequiredView(source, R.id.tv_history, "field 'mTvHistory'");
    target.mTvHistory = (TextView) finder.castView(view, R.id.tv_history, "field 'mTvHistory'");
  }

  @Override
  public void unbind(T target) {
    target.rvSearchGoods = null;
    target.editClearView = null;
    target.mLlHistory = null;
    target.mFlGoodsHistory = null;
    target.mTvHistory = null;
  }
}
