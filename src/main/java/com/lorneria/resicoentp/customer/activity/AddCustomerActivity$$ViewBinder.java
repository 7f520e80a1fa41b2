/*
 * Binds the layout views of AddCustomerActivity to its fields and clears them again. bind finds
 * each view by id in the source and casts it to the field's type. unbind sets every bound field
 * back to null, so both methods must cover the same ten fields.
 */
package com.lorneria.resicoentp.customer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.ImageShowView;

public class AddCustomerActivity$$ViewBinder<T extends AddCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted field name
    // goes into that error message. A layout that lacks any of these ids therefore fails at bind
    // time.
    view = finder.findRequiredView(source, R.id.ev_customer_name, "field 'mEvCustomerName'");
    // castView casts to the field's type taken from the assignment, so a view of another class
    // fails here rather than on later use.
    target.mEvCustomerName = finder.castView(view, R.id.ev_customer_name, "field 'mEvCustomerName'");
    view = finder.findRequiredView(source, R.id.ev_customer_tax_number, "field 'mEvCustomerTaxNumber'");
    target.mEvCustomerTaxNumber = finder.castView(view, R.id.ev_customer_tax_number, "field 'mEvCustomerTaxNumber'");
    view = finder.findRequiredView(source, R.id.ev_customer_tax_type, "field 'mEvCustomerTaxType'");
    target.mEvCustomerTaxType = finder.castView(view, R.id.ev_customer_tax_type, "field 'mEvCustomerTaxType'");
    view = finder.findRequiredView(source, R.id.ev_customer_phone, "field 'mEvCustomerPhone'");
    target.mEvCustomerPhone = finder.castView(view, R.id.ev_customer_phone, "field 'mEvCustomerPhone'");
    view = finder.findRequiredView(source, R.id.ev_customer_address, "field 'mEvCustomerAddress'");
    target.mEvCustomerAddress = finder.castView(view, R.id.ev_customer_address, "field 'mEvCustomerAddress'");
    view = finder.findRequiredView(source, R.id.ev_customer_bank_name, "field 'mEvCustomerBankName'");
    target.mEvCustomerBankName = finder.castView(view, R.id.ev_customer_bank_name, "field 'mEvCustomerBankName'");
    view = finder.findRequiredView(source, R.id.ev_customer_bank_number, "field 'mEvCustomerBankNumber'");
    target.mEvCustomerBankNumber = finder.castView(view, R.id.ev_customer_bank_number, "field 'mEvCustomerBankNumber'");
    // The image view and the tips layout are bound like the entry rows, even though the activity
    // hides them at start.
    view = finder.findRequiredView(source, R.id.image_show_view, "field 'mImageShowView'");
    target.mImageShowView = finder.castView(view, R.id.image_show_view, "field 'mImageShowView'");
    view = finder.findRequiredView(source, R.id.ll_customer_type_tips, "field 'mLlCustomerTypeTips'");
    target.mLlCustomerTypeTips = finder.castView(view, R.id.ll_customer_type_tips, "field 'mLlCustomerTypeTips'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
  }

  @Override
  public void unbind(T target) {
    // Drops the references so the activity no longer holds its views; any later use of these
    // fields sees null.
    target.mEvCustomerName = null;
    target.mEvCustomerTaxNumber = null;
    target.mEvCustomerTaxType = null;
    target.mEvCustomerPhone = null;
    target.mEvCustomerAddress = null;
    target.mEvCustomerBankName = null;
    target.mEvCustomerBankNumber = null;
    target.mImageShowView = null;
    target.mLlCustomerTypeTips = null;
    target.mTvSubmit = null;
  }
}
