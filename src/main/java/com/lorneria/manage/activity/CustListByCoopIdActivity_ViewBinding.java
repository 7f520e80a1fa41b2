/*
 * Finds the list and search views that CustListByCoopIdActivity needs and assigns them to its
 * mRefresh and mEdit fields, then clears them on unbind. The one-argument constructor searches the
 * window's decor view. findRequiredViewAsType needs each id to resolve to a view of the stated
 * type.
 */
package com.lorneria.manage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

public class CustListByCoopIdActivity_ViewBinding implements Unbinder {
  private CustListByCoopIdActivity target;

  @UiThread
  public CustListByCoopIdActivity_ViewBinding(CustListByCoopIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustListByCoopIdActivity_ViewBinding(CustListByCoopIdActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'mRefresh'", RefreshRecyclerView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.top_search_etc, "field 'mEdit'", EditTextClear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustListByCoopIdActivity target = this.target;
    // unbind works once; a second call throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEdit = null;
  }
}
