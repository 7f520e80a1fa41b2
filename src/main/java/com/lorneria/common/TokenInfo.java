/*
 * Adds login state on top of NetTokenInfo: a user counts as logged in when the inherited token is
 * non-empty, and login runs superLogin first, then LoginHandle.bindJPushId with
 * BaseApplicationLike's context.
 */
package com.lorneria.common;

import android.text.TextUtils;

import com.NetTokenInfo;
import com.base.base.BaseApplicationLike;
import com.base.token.TokenBean;
import com.lorneria.login.handle.LoginHandle;

public class TokenInfo extends NetTokenInfo {

    public static boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    public static void login(TokenBean tokenBean) {
        superLogin(tokenBean);
        LoginHandle.bindJPushId(BaseApplicationLike.getContext());
    }

    public static void logout() {
        superLogout();
    }
}
