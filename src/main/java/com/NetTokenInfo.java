/*
 * Keeps the current access token in a static field, read from SPUtils when the class loads, and
 * keeps it in step with stored preferences. superLogin saves the access token, the refresh token
 * and the whole TokenBean as JSON. superLogout hands the old token to the listener from
 * initLogoutListener, then wipes stored data.
 */
package com;

import com.base.token.TokenBean;
import com.base.utils.LogUtils;
import com.base.utils.SPUtils;
import com.google.gson.Gson;

/**
 * 描述:凭证信息管理
 */
public class NetTokenInfo {

    public static String token = SPUtils.getString("accountToken");
    public static LogoutListener mLogoutListener;

    public static void superLogin(TokenBean s) {
        if (s == null) {
            LogUtils.e("UserInfo", "TokenBean");
            return;
        }
        token = s.getAccessToken();

        SPUtils.putString("accountToken", token);
        SPUtils.putString("refreshToken", s.getRefreshToken());
        SPUtils.putString("token_info", new Gson().toJson(s) );
    }

    public static void superLogout() {
        if (mLogoutListener != null) {
            mLogoutListener.logout(token);
        }
        token = "";
        // Both values are read before clearAllData so they can be written back afterwards.
        boolean firstUse = SPUtils.getBoolean("app_store_agreement", true);
        String phone = SPUtils.getString("phone");

        // 清空数据时保留协议状态和手机号
        SPUtils.clearAllData();

        SPUtils.putBoolean("app_store_agreement", firstUse);
        SPUtils.putString("phone",phone);
    }


    public static void initLogoutListener(LogoutListener logoutListener) {
        NetTokenInfo.mLogoutListener = logoutListener;
    }

    public interface LogoutListener {
        void logout(String logoutToken);
    }
}
