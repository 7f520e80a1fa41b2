/*
 * Finds the two views the customer search screen uses, mMulInput and mRefresh, by id under the
 * window's decor view or a given root, and assigns them to the activity's fields.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind nulls both fields
 * and may run only once, since a second call throws IllegalStateException.
 */
package com.lorneria.manage.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.RefreshRecyclerView;

public class CustAutoSearchActivity_ViewBinding implements Unbinder {
    private CustAutoSearchActivity target;

    public CustAutoSearchActivity_ViewBinding(CustAutoSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustAutoSearchActivity_ViewBinding(CustAutoSearchActivity target, View source) {
        this.target = target;

        target.mMulInput = Utils.findRequiredViewAsType(source, R.id.cust_mul_input, "field 'mMulInput'", MulItemConstraintLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.cust_refresh, "field 'mRefresh'", RefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        CustAutoSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMulInput = null;
        target.mRefresh = null;
    }
}
