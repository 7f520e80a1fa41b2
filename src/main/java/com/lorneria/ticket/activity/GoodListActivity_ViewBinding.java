/*
 * Binds GoodListActivity's three view fields to views found by id under a given root, which by
 * default is the window's decor view, and nulls them on unbind. Each lookup throws if the view is
 * missing or has the wrong type, and the quoted field name identifies the failing field in the
 * message.
 */
package com.lorneria.ticket.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;
import com.widget.layout.FlowLayout;
import com.widget.layout.RefreshRecyclerView;

public class GoodListActivity_ViewBinding implements Unbinder {
  private GoodListActivity target;

  public GoodListActivity_ViewBinding(GoodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodListActivity_ViewBinding(GoodListActivity target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshRecyclerView, "field 'mRefresh'", RefreshRecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.edit_view_search, "field 'mEtSearch'", EditTextClear.class);
    target.mFLayoutRecord = Utils.findRequiredViewAsType(source, R.id.flowlayout_record_history, "field 'mFLayoutRecord'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    GoodListActivity target = this.target;
    // Because target is cleared on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mEtSearch = null;
    target.mFLayoutRecord = null;
  }
}
