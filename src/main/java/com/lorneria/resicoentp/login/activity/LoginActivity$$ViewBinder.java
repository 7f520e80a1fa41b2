/*
 * Binds the twelve view fields of LoginActivity to views in its activity_login layout and clears
 * them again. bind looks up each view by resource id and casts it to the field's declared type.
 * unbind sets the same twelve fields back to null, so the activity stops holding its views. Each
 * quoted string such as "field 'mTvLogin'" describes the field in the error raised when its id is
 * missing or its view has the wrong type.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'mScrollLayout'");
    target.mScrollLayout = finder.castView(view, R.id.scroll_layout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.vw_top, "field 'vwTop'");
    // vwTop is declared as a plain View, so the found view is assigned without a cast.
    target.vwTop = view;
    view = finder.findRequiredView(source, R.id.ll_logo_view, "field 'llLogoView'");
    target.llLogoView = finder.castView(view, R.id.ll_logo_view, "field 'llLogoView'");
    view = finder.findRequiredView(source, R.id.input_phone, "field 'mInputLoginPhone'");
    target.mInputLoginPhone = finder.castView(view, R.id.input_phone, "field 'mInputLoginPhone'");
    view = finder.findRequiredView(source, R.id.input_login_pwd, "field 'mEtLoginPwd'");
    target.mEtLoginPwd = finder.castView(view, R.id.input_login_pwd, "field 'mEtLoginPwd'");
    view = finder.findRequiredView(source, R.id.tv_code_login, "field 'mTvCodeLogin'");
    target.mTvCodeLogin = finder.castView(view, R.id.tv_code_login, "field 'mTvCodeLogin'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
    view = finder.findRequiredView(source, R.id.tv_focusable, "field 'mTvFocusable'");
    target.mTvFocusable = finder.castView(view, R.id.tv_focusable, "field 'mTvFocusable'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'mTvServiceAgreement'");
    target.mTvServiceAgreement = finder.castView(view, R.id.tv_service_agreement, "field 'mTvServiceAgreement'");
    view = finder.findRequiredView(source, R.id.iv_select_agreement, "field 'mIvSelectAgreement'");
    target.mIvSelectAgreement = finder.castView(view, R.id.iv_select_agreement, "field 'mIvSelectAgreement'");
    view = finder.findRequiredView(source, R.id.tv_select_agreement, "field 'mTvSelectAgreement'");
    target.mTvSelectAgreement = finder.castView(view, R.id.tv_select_agreement, "field 'mTvSelectAgreement'");
  }

  /**
   * Clears exactly the fields that bind set, one for one. After this call, any LoginActivity code
   * that touches a view field would hit a null.
   */
  @Override
  public void unbind(T target) {
    target.mScrollLayout = null;
    target.vwTop = null;
    target.llLogoView = null;
    target.mInputLoginPhone = null;
    target.mEtLoginPwd = null;
    target.mTvCodeLogin = null;
    target.mTvForgetPwd = null;
    target.mTvFocusable = null;
    target.mTvLogin = null;
    target.mTvServiceAgreement = null;
    target.mIvSelectAgreement = null;
    target.mTvSelectAgreement = null;
  }
}
