/*
 * Binds the container LinearLayout of a CompanyDetailActivity and releases it again. The
 * one-argument constructor looks the view up under the window's decor view; unbind clears the
 * field and throws IllegalStateException if called twice.
 */
package com.lorneria.company.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // Setting target to null first is what makes a second unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
