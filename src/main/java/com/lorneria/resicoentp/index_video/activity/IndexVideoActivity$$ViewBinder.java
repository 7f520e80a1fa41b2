/*
 * ButterKnife binder for IndexVideoActivity: bind resolves the required jz_video view, failing if
 * the layout lacks it, and assigns it to mJzvdStd; unbind nulls the field.
 */
package com.lorneria.resicoentp.index_video.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.lorneria.resicoentp.R;

public class IndexVideoActivity$$ViewBinder<T extends IndexVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jz_video, "field 'mJzvdStd'");
    target.mJzvdStd = finder.castView(view, R.id.jz_video, "field 'mJzvdStd'");
  }

  @Override
  public void unbind(T target) {
    target.mJzvdStd = null;
  }
}
