/*
 * Finds the tab layout and view pager inside a root view and assigns them to
 * ReceivablesManageActivity's fields; the one-argument constructor searches the window's decor
 * view. unbind clears both fields and may run only once per instance.
 */
package com.lorneria.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorneria.R;

public class ReceivablesManageActivity_ViewBinding implements Unbinder {
  private ReceivablesManageActivity target;

  public ReceivablesManageActivity_ViewBinding(ReceivablesManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceivablesManageActivity_ViewBinding(ReceivablesManageActivity target, View source) {
    this.target = target;


    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReceivablesManageActivity target = this.target;
    // A second unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
