/*
 * Assigns EmailListActivity's mRefresh from the layout and nulls it again on unbind. When no
 * source view is given, the lookup searches the window's decor view.
 */
package com.lorneria.manage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.layout.RefreshRecyclerView;

public class EmailListActivity_ViewBinding implements Unbinder {
  private EmailListActivity target;

  @UiThread
  public EmailListActivity_ViewBinding(EmailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailListActivity_ViewBinding(EmailListActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRefresh'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailListActivity target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
  }
}
