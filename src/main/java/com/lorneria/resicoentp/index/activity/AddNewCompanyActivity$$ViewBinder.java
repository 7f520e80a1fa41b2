/*
 * Binds AddNewCompanyActivity's two EntryNewView fields and its submit LinearLayout to the views
 * ev_company_name, ev_cooperation_name and ll_submit_btn, and clears all three on unbind.
 */
package com.lorneria.resicoentp.index.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EntryNewView;

public class AddNewCompanyActivity$$ViewBinder<T extends AddNewCompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the field when its id is absent, so the
   * layout must hold all three ids. castView then casts each view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ev_company_name, "field 'mEvCompanyName'");
    target.mEvCompanyName = finder.castView(view, R.id.ev_company_name, "field 'mEvCompanyName'");
    view = finder.findRequiredView(source, R.id.ev_cooperation_name, "field 'mEvCooperationName'");
    target.mEvCooperationName = finder.castView(view, R.id.ev_cooperation_name, "field 'mEvCooperationName'");
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    target.mLlSubmitBtn = finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
  }

  /**
   * After this the fields are null, so activity code that runs after unbinding must not touch
   * them.
   */
  @Override public void unbind(T target) {
    target.mEvCompanyName = null;
    target.mEvCooperationName = null;
    target.mLlSubmitBtn = null;
  }
}
