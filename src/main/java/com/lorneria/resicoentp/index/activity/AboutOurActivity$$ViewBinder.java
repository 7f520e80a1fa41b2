/*
 * Binds AboutOurActivity's two @Bind fields to the views with ids iv_new and tv_version_name, and
 * clears them on unbind.
 */
package com.lorneria.resicoentp.index.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class AboutOurActivity$$ViewBinder<T extends AboutOurActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when an id is missing, so the activity's
   * layout must contain both ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_new, "field 'ivNew'");
    target.ivNew = finder.castView(view, R.id.iv_new, "field 'ivNew'");
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.ivNew = null;
    target.tvVersionName = null;
  }
}
