/*
 * Finds the refresh list and search box of an EntpListActivity by id under a root view and sets
 * its fields; unbind resets them to null. With one argument, the window's decor view is the root.
 * findRequiredViewAsType throws when a view is absent or of another type.
 */
package com.lorneria.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

public class EntpListActivity_ViewBinding implements Unbinder {
  private EntpListActivity target;

  public EntpListActivity_ViewBinding(EntpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EntpListActivity_ViewBinding(EntpListActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rv_contract_list, "field 'mRefresh'", RefreshRecyclerView.class);
    target.mEtcEdit = Utils.findRequiredViewAsType(source, R.id.top_search_etc, "field 'mEtcEdit'", EditTextClear.class);
  }

  @Override
  public void unbind() {
    EntpListActivity target = this.target;
    // unbind works once. A repeated call sees the null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEtcEdit = null;
  }
}
