/*
 * Assigns MsgListActivity's refresh-and-load recycler from the layout in bind, failing with an
 * error naming the field if the id is missing or the type differs, and sets it back to null in
 * unbind.
 */
package com.lorneria.resicoentp.msg.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;

public class MsgListActivity$$ViewBinder<T extends MsgListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mMySmartRefreshRecycler = (MySmartRefreshRecycler) finder.castView((View) finder.findRequiredView(source, R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'"), R.id.my_smart_refresh_recycler, "field 'mMySmartRefreshRecycler'");
  }

  @Override
  public void unbind(T target) {
    target.mMySmartRefreshRecycler = null;
  }
}
