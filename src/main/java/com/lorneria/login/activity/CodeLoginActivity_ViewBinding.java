/*
 * Binds CodeLoginActivity's four view fields from a layout and routes clicks on the login button,
 * version label and password-login view to its onClick through debounced listeners. unbind
 * reverses this once: it nulls the fields and detaches the three listeners, and a second call
 * throws IllegalStateException.
 */
package com.lorneria.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.InputEditLayout;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  private View btnLoginView;

  private View tvVersionView;

  private View tvPhoneLoginView;

  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has the wrong type.
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mEdit'", InputEditLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    // The view is kept here so unbind can remove its listener after the field on target is
    // cleared.
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbContract = Utils.findRequiredViewAsType(source, R.id.checkbox_contract, "field 'mCbContract'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTvVersion' and method 'onClick'");
    target.mTvVersion = Utils.castView(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password-login view is wired for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onClick'");
    tvPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so any later call hits the exception above.
    this.target = null;

    target.mEdit = null;
    target.mBtnLogin = null;
    target.mCbContract = null;
    target.mTvVersion = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvPhoneLoginView.setOnClickListener(null);
    tvPhoneLoginView = null;
  }
}
