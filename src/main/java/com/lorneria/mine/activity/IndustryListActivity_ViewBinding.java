/*
 * Binds IndustryListActivity's refresh list and clearable search field from a view tree by
 * resource id, checking each view's type, and nulls both again on unbind.
 */
package com.lorneria.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

public class IndustryListActivity_ViewBinding implements Unbinder {
  private IndustryListActivity target;

  public IndustryListActivity_ViewBinding(IndustryListActivity target) {
    // With no source view given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IndustryListActivity_ViewBinding(IndustryListActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rv_contract_list, "field 'mRefresh'", RefreshRecyclerView.class);
    target.mEtcEdit = Utils.findRequiredViewAsType(source, R.id.top_search_etc, "field 'mEtcEdit'", EditTextClear.class);
  }

  @Override
  public void unbind() {
    IndustryListActivity target = this.target;
    // Unbinding works once only; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEtcEdit = null;
  }
}
