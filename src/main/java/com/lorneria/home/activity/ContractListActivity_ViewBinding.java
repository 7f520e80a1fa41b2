/*
 * Looks up the refresh list and search box of a ContractListActivity by id under a root view and
 * stores them in its fields; unbind clears them again. The one-argument constructor uses the
 * window's decor view as the root. findRequiredViewAsType throws if a view is missing or has the
 * wrong type.
 */
package com.lorneria.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

public class ContractListActivity_ViewBinding implements Unbinder {
  private ContractListActivity target;

  public ContractListActivity_ViewBinding(ContractListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractListActivity_ViewBinding(ContractListActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rv_contract_list, "field 'mRefresh'", RefreshRecyclerView.class);
    target.mEtcEdit = Utils.findRequiredViewAsType(source, R.id.top_search_etc, "field 'mEtcEdit'", EditTextClear.class);
  }

  @Override
  public void unbind() {
    ContractListActivity target = this.target;
    // Only one unbind is allowed. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEtcEdit = null;
  }
}
