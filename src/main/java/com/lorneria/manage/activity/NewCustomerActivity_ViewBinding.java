/*
 * Connects NewCustomerActivity's tax-info, image, added-tax and enterprise-association views to
 * its fields and sends delete and save clicks to its onClick, with unbind undoing all of it.
 * Lookups fail for any missing id, so the activity's layout must be set before this is
 * constructed. The two clickable views are held here only so unbind can remove their listeners.
 */
package com.lorneria.manage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.manage.view.AddressRelationEntpView;
import com.lorneria.manage.view.CustomerAddedTaxInfoView;
import com.lorneria.manage.view.CustomerTaxInfoView;
import com.lorneria.manage.view.CustomerTaxpayerImagesView;

public class NewCustomerActivity_ViewBinding implements Unbinder {
  private NewCustomerActivity target;

  private View tvDeleteView;

  private View btnSaveView;

  public NewCustomerActivity_ViewBinding(NewCustomerActivity target) {
    // Searching from the decor view lets the ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public NewCustomerActivity_ViewBinding(final NewCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.mCustInfo = Utils.findRequiredViewAsType(source, R.id.cust_info, "field 'mCustInfo'", CustomerTaxInfoView.class);
    target.mCustImgs = Utils.findRequiredViewAsType(source, R.id.cust_imgs, "field 'mCustImgs'", CustomerTaxpayerImagesView.class);
    target.mCustAddedTax = Utils.findRequiredViewAsType(source, R.id.cust_added_tax_info, "field 'mCustAddedTax'", CustomerAddedTaxInfoView.class);
    target.mArevView = Utils.findRequiredViewAsType(source, R.id.arev_view, "field 'mArevView'", AddressRelationEntpView.class);
    // One lookup serves both the mTvDelete field and the delete click handler.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_save has no activity field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewCustomerActivity target = this.target;
    // Setting target to null before clearing makes a repeated unbind fail at once instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustInfo = null;
    target.mCustImgs = null;
    target.mCustAddedTax = null;
    target.mArevView = null;
    target.mTvDelete = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
