/*
 * Connects ImageListActivity's three view fields to their layout views by id when bind runs, and
 * clears them again in unbind.
 */
package com.lorneria.resicoentp.base.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class ImageListActivity$$ViewBinder<T extends ImageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field description when the id is absent from
    // the layout, so each of these ids must exist in activity_image_list.
    view = finder.findRequiredView(source, R.id.rv_image_list, "field 'rvImageList'");
    target.rvImageList = finder.castView(view, R.id.rv_image_list, "field 'rvImageList'");
    view = finder.findRequiredView(source, R.id.ll_save_img_list, "field 'llSaveImgList'");
    target.llSaveImgList = finder.castView(view, R.id.ll_save_img_list, "field 'llSaveImgList'");
    view = finder.findRequiredView(source, R.id.tv_add_imglist, "field 'tvAddImglist'");
    target.tvAddImglist = finder.castView(view, R.id.tv_add_imglist, "field 'tvAddImglist'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.rvImageList = null;
    target.llSaveImgList = null;
    target.tvAddImglist = null;
  }
}
