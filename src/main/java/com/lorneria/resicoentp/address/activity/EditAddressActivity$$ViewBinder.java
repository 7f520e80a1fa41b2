/*
 * Binds six layout views of EditAddressActivity to its fields and releases them. bind looks up
 * each id in source through the Finder and casts the view to the field's type. unbind sets the
 * same six fields back to null.
 */
package com.lorneria.resicoentp.address.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets the field description so that an absent id is reported against that
    // field. castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, R.id.ev_name, "field 'mEvName'");
    target.mEvName = finder.castView(view, R.id.ev_name, "field 'mEvName'");
    view = finder.findRequiredView(source, R.id.ev_phone, "field 'mEvPhone'");
    target.mEvPhone = finder.castView(view, R.id.ev_phone, "field 'mEvPhone'");
    view = finder.findRequiredView(source, R.id.ev_city, "field 'mEvCity'");
    target.mEvCity = finder.castView(view, R.id.ev_city, "field 'mEvCity'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    // The submit-button id fills the save field and the cancel id fills the delete field. The
    // activity's onClick switches on these same ids to save or to confirm deletion.
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSaveAddress'");
    target.mLlSaveAddress = finder.castView(view, R.id.ll_submit_btn, "field 'mLlSaveAddress'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mLlDeleteAddress'");
    target.mLlDeleteAddress = finder.castView(view, R.id.ll_cancel, "field 'mLlDeleteAddress'");
  }

  @Override
  public void unbind(T target) {
    target.mEvName = null;
    target.mEvPhone = null;
    target.mEvCity = null;
    target.mEtAddress = null;
    target.mLlSaveAddress = null;
    target.mLlDeleteAddress = null;
  }
}
