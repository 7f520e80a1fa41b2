/*
 * Binds and releases three views of SerchGoodsNodeActivity. bind looks up the category list, the
 * empty-state panel and its text by resource id and stores them in the target's fields. unbind
 * sets the same fields back to null so the activity stops holding the views.
 */
package com.lorneria.resicoentp.ticket.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class SerchGoodsNodeActivity$$ViewBinder<T extends SerchGoodsNodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the given field description when the id is
    // missing, so each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_search_goods_node, "field 'rvSearchGoodsNode'");
    target.rvSearchGoodsNode = finder.castView(view, R.id.rv_search_goods_node, "field 'rvSearchGoodsNode'");
    view = finder.findRequiredView(source, R.id.base_layout_empty, "field 'mBaseLayoutEmpty'");
    target.mBaseLayoutEmpty = finder.castView(view, R.id.base_layout_empty, "field 'mBaseLayoutEmpty'");
    view = finder.findRequiredView(source, R.id.tv_base_tv, "field 'mTvBaseTv'");
    target.mTvBaseTv = finder.castView(view, R.id.tv_base_tv, "field 'mTvBaseTv'");
  }

  @Override
  public void unbind(T target) {
    target.rvSearchGoodsNode = null;
    target.mBaseLayoutEmpty = null;
    target.mTvBaseTv = null;
  }
}
