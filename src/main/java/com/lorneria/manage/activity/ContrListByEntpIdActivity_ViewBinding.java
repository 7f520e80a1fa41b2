/*
 * Finds the two views the contract picker uses, mRefresh and mEdit, by id under the window's decor
 * view or a given root, and assigns them to the activity's fields. findRequiredViewAsType fails if
 * a view is missing or has another type. unbind nulls both fields and may run only once: a second
 * call throws IllegalStateException.
 */
package com.lorneria.manage.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

public class ContrListByEntpIdActivity_ViewBinding implements Unbinder {
    private ContrListByEntpIdActivity target;

    public ContrListByEntpIdActivity_ViewBinding(ContrListByEntpIdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContrListByEntpIdActivity_ViewBinding(ContrListByEntpIdActivity target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rv_contract_list, "field 'mRefresh'", RefreshRecyclerView.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.top_search_etc, "field 'mEdit'", EditTextClear.class);
    }

    @Override
    public void unbind() {
        ContrListByEntpIdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mEdit = null;
    }
}
