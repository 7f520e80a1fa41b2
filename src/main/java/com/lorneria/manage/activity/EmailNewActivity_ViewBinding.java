/*
 * Looks up the email and mobile rows for EmailNewActivity, searching the window's decor view when
 * no source view is given, and assigns them to mMulEmail and mMulMobile. unbind nulls both fields
 * along with the stored target.
 */
package com.lorneria.manage.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;

public class EmailNewActivity_ViewBinding implements Unbinder {
  private EmailNewActivity target;

  @UiThread
  public EmailNewActivity_ViewBinding(EmailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailNewActivity_ViewBinding(EmailNewActivity target, View source) {
    this.target = target;

    target.mMulEmail = Utils.findRequiredViewAsType(source, R.id.mul_email, "field 'mMulEmail'", MulItemConstraintLayout.class);
    target.mMulMobile = Utils.findRequiredViewAsType(source, R.id.mul_mobile, "field 'mMulMobile'", MulItemConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailNewActivity target = this.target;
    // Calling unbind twice throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMulEmail = null;
    target.mMulMobile = null;
  }
}
