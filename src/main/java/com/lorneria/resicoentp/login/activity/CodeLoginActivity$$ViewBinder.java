/*
 * Connects CodeLoginActivity's eight view fields to its layout and releases them again. bind looks
 * up each id through ButterKnife's Finder, which requires the view to exist and casts it to the
 * field's type; the quoted text names the field in the error raised when a view is missing or of
 * the wrong type. unbind sets the same fields back to null so the activity stops holding its
 * views, and code that runs afterwards sees null in them.
 */
package com.lorneria.resicoentp.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.ReboundScrollView;
import com.lorneria.resicoentp.myview.editUtils.MyTextInputEditLayout;

public class CodeLoginActivity$$ViewBinder<T extends CodeLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView locates the view by id, then castView checks it
    // against the field's declared type, so scroll_layout must be a ReboundScrollView.
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'mScrollLayout'");
    target.mScrollLayout = (ReboundScrollView) finder.castView(view, R.id.scroll_layout, "field 'mScrollLayout'");
    view = finder.findRequiredView(source, R.id.input_phone, "field 'mInputLoginPhone'");
    target.mInputLoginPhone = (MyTextInputEditLayout) finder.castView(view, R.id.input_phone, "field 'mInputLoginPhone'");
    view = finder.findRequiredView(source, R.id.tv_focusable, "field 'mTvFocusable'");
    target.mTvFocusable = (TextView) finder.castView(view, R.id.tv_focusable, "field 'mTvFocusable'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
    target.mTvLogin = (TextView) finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view = finder.findRequiredView(source, R.id.tv_phone_login, "field 'mTvPhontLogin'");
    target.mTvPhontLogin = (TextView) finder.castView(view, R.id.tv_phone_login, "field 'mTvPhontLogin'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'mTvServiceAgreement'");
    target.mTvServiceAgreement = (TextView) finder.castView(view, R.id.tv_service_agreement, "field 'mTvServiceAgreement'");
    view = finder.findRequiredView(source, R.id.iv_select_agreement, "field 'mIvSelectAgreement'");
    target.mIvSelectAgreement = (ImageView) finder.castView(view, R.id.iv_select_agreement, "field 'mIvSelectAgreement'");
    view = finder.findRequiredView(source, R.id.tv_select_agreement, "field 'mTvSelectAgreement'");
    target.mTvSelectAgreement = (TextView) finder.castView(view, R.id.tv_select_agreement, "field 'mTvSelectAgreement'");
  }

  @Override
  public void unbind(T target) {
    // The field list here has to match bind's list; a field left out would keep a reference to its
    // view after unbinding.
    target.mScrollLayout = null;
    target.mInputLoginPhone = null;
    target.mTvFocusable = null;
    target.mTvLogin = null;
    target.mTvPhontLogin = null;
    target.mTvServiceAgreement = null;
    target.mIvSelectAgreement = null;
    target.mTvSelectAgreement = null;
  }
}
