/*
 * ButterKnife binder for VideoListActivity. bind resolves three required views from the source:
 * the recycler list, the empty-state layout and its message text. It casts each one to its field
 * type and fails if the layout lacks an id. unbind nulls the same three fields, so the activity no
 * longer holds those views.
 */
package com.lorneria.resicoentp.index_video.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class VideoListActivity$$ViewBinder<T extends VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_search_goods_node, "field 'rvSearchGoodsNode'");
    target.rvSearchGoodsNode = finder.castView(view, R.id.rv_search_goods_node, "field 'rvSearchGoodsNode'");
    view = finder.findRequiredView(source, R.id.base_layout_empty, "field 'mBaseLayoutEmpty'");
    target.mBaseLayoutEmpty = finder.castView(view, R.id.base_layout_empty, "field 'mBaseLayoutEmpty'");
    view = finder.findRequiredView(source, R.id.tv_base_tv, "field 'mTvBaseTv'");
    target.mTvBaseTv = finder.castView(view, R.id.tv_base_tv, "field 'mTvBaseTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all three fields keeps bind and unbind symmetric; a view added to bind needs a
    // matching null here.
    target.rvSearchGoodsNode = null;
    target.mBaseLayoutEmpty = null;
    target.mTvBaseTv = null;
  }
}
