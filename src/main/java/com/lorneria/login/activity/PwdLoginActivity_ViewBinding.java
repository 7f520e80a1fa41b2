/*
 * Butter Knife binding for PwdLoginActivity. It assigns the two input layouts, the login button
 * and the agreement checkbox. It attaches one debouncing listener each to the login button, the
 * code-login link and the forgot-password link, and all three call onClick, which tells them apart
 * by view id. unbind nulls the four fields and detaches the three listeners.
 */
package com.lorneria.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.InputEditLayout;

public class PwdLoginActivity_ViewBinding implements Unbinder {
  private PwdLoginActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View btnLoginView;
  private View tvCodeLoginView;
  private View tvForgetPwdView;

  public PwdLoginActivity_ViewBinding(PwdLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mEtLoginPhone'", InputEditLayout.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.input_login_pwd, "field 'mEtLoginPwd'", InputEditLayout.class);
    // The login button is both a field and a click target, so it is looked up once and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbContract = Utils.findRequiredViewAsType(source, R.id.checkbox_contract, "field 'mCbContract'", CheckBox.class);
    // The code-login and forgot-password links are click targets only, with no field.
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onClick'");
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwdLoginActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginPhone = null;
    target.mEtLoginPwd = null;
    target.mBtnLogin = null;
    target.mCbContract = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
