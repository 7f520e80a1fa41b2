/*
 * Binds IndexActivity's mTabIndicator to the required TabIndicator with id ti_home_tool. It looks
 * the view up in the window's decor view unless a source view is passed, and clears the field on
 * unbind.
 */
package com.lorneria.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.TabIndicator.TabIndicator;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.ti_home_tool, "field 'mTabIndicator'", TabIndicator.class);
  }

  @Override
  public void unbind() {
    IndexActivity target = this.target;
    // Works once: target is nulled before the field is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabIndicator = null;
  }
}
