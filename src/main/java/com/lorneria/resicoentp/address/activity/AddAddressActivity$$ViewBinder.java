/*
 * Binds the five view fields of AddAddressActivity to layout views by id, and clears them again.
 * bind looks up each id in the source view, fails with the quoted field name if a required view is
 * missing, and casts the view to the field's type. unbind nulls the same five fields, so the
 * activity must not touch them after unbinding.
 */
package com.lorneria.resicoentp.address.activity;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEvName = finder.castView(finder.findRequiredView(source, R.id.ev_name, "field 'mEvName'"), R.id.ev_name, "field 'mEvName'");
    target.mEvPhone = finder.castView(finder.findRequiredView(source, R.id.ev_phone, "field 'mEvPhone'"), R.id.ev_phone, "field 'mEvPhone'");
    target.mEvCity = finder.castView(finder.findRequiredView(source, R.id.ev_city, "field 'mEvCity'"), R.id.ev_city, "field 'mEvCity'");
    target.mEtAddress = finder.castView(finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'"), R.id.et_address, "field 'mEtAddress'");
    target.mTvSaveAddress = finder.castView(finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSaveAddress'"), R.id.tv_submit, "field 'mTvSaveAddress'");
  }

  @Override
  public void unbind(T target) {
    target.mEvName = null;
    target.mEvPhone = null;
    target.mEvCity = null;
    target.mEtAddress = null;
    target.mTvSaveAddress = null;
  }
}
