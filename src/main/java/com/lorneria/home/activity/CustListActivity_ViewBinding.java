/*
 * Looks up the refresh list and search box of a CustListActivity by id under a root view and
 * assigns them to its fields. unbind nulls them again. With one argument, the window's decor view
 * is the root. A missing or mistyped view makes findRequiredViewAsType throw.
 */
package com.lorneria.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

public class CustListActivity_ViewBinding implements Unbinder {
  private CustListActivity target;

  public CustListActivity_ViewBinding(CustListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustListActivity_ViewBinding(CustListActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rv_contract_list, "field 'mRefresh'", RefreshRecyclerView.class);
    target.mEtcEdit = Utils.findRequiredViewAsType(source, R.id.top_search_etc, "field 'mEtcEdit'", EditTextClear.class);
  }

  @Override
  public void unbind() {
    CustListActivity target = this.target;
    // Guards against a second unbind. Once target is null, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEtcEdit = null;
  }
}
