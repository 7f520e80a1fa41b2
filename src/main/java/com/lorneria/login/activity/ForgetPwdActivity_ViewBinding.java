/*
 * Binds ForgetPwdActivity's three input layouts, title and confirm button from a layout and routes
 * confirm clicks to onClick through a debounced listener. unbind nulls those fields and detaches
 * the listener once; a second call throws IllegalStateException.
 */
package com.lorneria.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.InputEditLayout;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View btnConfirmView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or the view has the wrong
    // type.
    target.mInputLoginPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mInputLoginPhone'", InputEditLayout.class);
    target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mEtInputCode'", InputEditLayout.class);
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'mEtInputPwd'", InputEditLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    // Kept so unbind can remove the confirm listener.
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so any later unbind hits the exception above.
    this.target = null;

    target.mInputLoginPhone = null;
    target.mEtInputCode = null;
    target.mEtInputPwd = null;
    target.mTvTitle = null;
    target.mBtnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
