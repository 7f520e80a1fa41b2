/*
 * Binds ContractBaseInfoView's fields to the views of its inflated layout and forwards taps on the
 * type row to its onClick handler. The one-argument constructor searches the view itself, and each
 * required lookup fails if its id is missing or has the wrong type. unbind reverses the work once:
 * it clears the fields and the click listener, and a second call throws.
 */
package com.lorneria.manage.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;

public class ContractBaseInfoView_ViewBinding implements Unbinder {
    private ContractBaseInfoView target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewContractType;

    public ContractBaseInfoView_ViewBinding(final ContractBaseInfoView target) {
        this(target, target);
    }

    public ContractBaseInfoView_ViewBinding(ContractBaseInfoView target, View source) {
        this.target = target;

        View view;
        target.mUpload = Utils.findRequiredViewAsType(source, R.id.contract_imgs, "field 'mUpload'", UploadImagesView.class);
        target.mMulName = Utils.findRequiredViewAsType(source, R.id.contract_name, "field 'mMulName'", MulItemConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.contract_type, "field 'mMulType' and method 'onClick'");
        target.mMulType = Utils.castView(view, R.id.contract_type, "field 'mMulType'", MulItemConstraintLayout.class);
        viewContractType = view;
        // The debouncing listener drops taps that repeat before the first one has been dispatched,
        // so the picker opens once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ContractBaseInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail with the exception above.
        this.target = null;

        target.mUpload = null;
        target.mMulName = null;
        target.mMulType = null;

        viewContractType.setOnClickListener(null);
        viewContractType = null;
    }
}
