/*
 * Binds the ten views of UserInfoActivity's layout to its fields by resource id, and clears those
 * fields again on unbind. bind has to run before the activity touches any of these fields. After
 * unbind every one of them is null again.
 */
package com.lorneria.resicoentp.index.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class UserInfoActivity$$ViewBinder<T extends com.lorneria.resicoentp.index.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is fetched with findRequiredView, which fails with the quoted field
        // description when the layout has no view with that id. castView then assigns it to the
        // field's declared type, which is a RoundedImageView, an EntryNewView or a TextView.
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
        target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
        view = finder.findRequiredView(source, R.id.ev_user_address_details, "field 'mEvAddressDetails'");
        target.mEvAddressDetails = finder.castView(view, R.id.ev_user_address_details, "field 'mEvAddressDetails'");
        view = finder.findRequiredView(source, R.id.ev_update_pass, "field 'mEvUpdatePass'");
        target.mEvUpdatePass = finder.castView(view, R.id.ev_update_pass, "field 'mEvUpdatePass'");
        view = finder.findRequiredView(source, R.id.ev_user_name, "field 'mEvUserName'");
        target.mEvUserName = finder.castView(view, R.id.ev_user_name, "field 'mEvUserName'");
        view = finder.findRequiredView(source, R.id.ev_user_email, "field 'mEvUserEmail'");
        target.mEvUserEmail = finder.castView(view, R.id.ev_user_email, "field 'mEvUserEmail'");
        view = finder.findRequiredView(source, R.id.ev_user_wx_code, "field 'mEvUserWxCode'");
        target.mEvUserWxCode = finder.castView(view, R.id.ev_user_wx_code, "field 'mEvUserWxCode'");
        view = finder.findRequiredView(source, R.id.ev_user_trade, "field 'mEvUserTrade'");
        target.mEvUserTrade = finder.castView(view, R.id.ev_user_trade, "field 'mEvUserTrade'");
        view = finder.findRequiredView(source, R.id.ev_user_address, "field 'mEvUserAddress'");
        target.mEvUserAddress = finder.castView(view, R.id.ev_user_address, "field 'mEvUserAddress'");
        view = finder.findRequiredView(source, R.id.ev_user_phone, "field 'mEvUserPhone'");
        target.mEvUserPhone = finder.castView(view, R.id.ev_user_phone, "field 'mEvUserPhone'");
        view = finder.findRequiredView(source, R.id.tv_out_login, "field 'mTvOutLogin'");
        target.mTvOutLogin = finder.castView(view, R.id.tv_out_login, "field 'mTvOutLogin'");
    }

    @Override
    public void unbind(T target) {
        // Drops every reference that bind set, so the target no longer holds its views. The fields
        // listed here must stay in step with the ones assigned in bind.
        target.mIvUserIcon = null;
        target.mEvAddressDetails = null;
        target.mEvUpdatePass = null;
        target.mEvUserName = null;
        target.mEvUserEmail = null;
        target.mEvUserWxCode = null;
        target.mEvUserTrade = null;
        target.mEvUserAddress = null;
        target.mEvUserPhone = null;
        target.mTvOutLogin = null;
    }
}
