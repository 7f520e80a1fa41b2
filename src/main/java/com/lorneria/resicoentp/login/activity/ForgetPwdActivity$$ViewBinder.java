/*
 * Connects ForgetPwdActivity's layout views to its fields by resource id, and detaches them again.
 * bind looks up each id in source through findRequiredView, whose quoted description names the
 * field if the view is absent, then castView converts it to the field's declared type. vwTop is a
 * plain View, so it is assigned without a cast. unbind sets the same ten fields back to null, so
 * the activity stops referencing the views.
 */
package com.lorneria.resicoentp.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.ReboundScrollView;
import com.lorneria.resicoentp.myview.editUtils.MyTextInputEditLayout;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is assigned to its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'mScrollLayout'");
    target.mScrollLayout = finder.castView(view, R.id.scroll_layout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.vw_top, "field 'vwTop'");
    target.vwTop = view;
    view = finder.findRequiredView(source, R.id.ll_logo_view, "field 'llLogoView'");
    target.llLogoView = finder.castView(view, R.id.ll_logo_view, "field 'llLogoView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.input_phone, "field 'mInputLoginPhone'");
    target.mInputLoginPhone = finder.castView(view, R.id.input_phone, "field 'mInputLoginPhone'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'mEtInputCode'");
    target.mEtInputCode = finder.castView(view, R.id.input_code, "field 'mEtInputCode'");
    view = finder.findRequiredView(source, R.id.input_pwd, "field 'mEtInputPwd'");
    target.mEtInputPwd = finder.castView(view, R.id.input_pwd, "field 'mEtInputPwd'");
    view = finder.findRequiredView(source, R.id.tv_focusable, "field 'mTvFocusable'");
    target.mTvFocusable = finder.castView(view, R.id.tv_focusable, "field 'mTvFocusable'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'mTvTitleName'");
    target.mTvTitleName = finder.castView(view, R.id.tv_title_name, "field 'mTvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_set_pwd, "field 'mTvSetPwd'");
    target.mTvSetPwd = finder.castView(view, R.id.tv_set_pwd, "field 'mTvSetPwd'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here would keep
   * its view referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mScrollLayout = null;
    target.vwTop = null;
    target.llLogoView = null;
    target.mIvBack = null;
    target.mInputLoginPhone = null;
    target.mEtInputCode = null;
    target.mEtInputPwd = null;
    target.mTvFocusable = null;
    target.mTvTitleName = null;
    target.mTvSetPwd = null;
  }
}
