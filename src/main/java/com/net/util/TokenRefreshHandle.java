package com.net.util;

import android.text.TextUtils;

import com.NetTokenInfo;
import com.base.common.Constant;
import com.base.token.TokenBean;
import com.base.utils.LogUtils;
import com.base.utils.SPUtils;
import com.draviren.enums.RespEnum;
import com.net.http.ApiStrategy;

import java.util.Map;
import java.util.UUID;

import okhttp3.Response;

/**
 * 访问令牌过期后的同步刷新，在网络线程调用
 */
public class TokenRefreshHandle {

    private static final String TAG = "TokenRefreshHandle";

    /**
     * HTTP 401 为令牌过期；刷新接口自身不算，避免递归刷新
     */
    public static boolean isTokenExpired(Response response) {
        return response.code() == 401 && !response.request().url().toString().contains("/user/token");
    }

    /**
     * 同一时间只刷新一次：传入的版本与存储的 tokenVersion 不同，说明其他请求已刷新过，直接返回当前令牌。
     * 刷新令牌失效时去登录并返回空串。
     */
    public static synchronized String getNewToken(String tokenVersion) {
        if (!TextUtils.equals(tokenVersion, SPUtils.getString("tokenVersion"))) {
            return SPUtils.getString("accountToken");
        }
        String token = "";
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("refreshToken", SPUtils.getString("refreshToken"));
        map.put("clientId", Constant.getClientId());
        map.put("clientSecret", Constant.getClientSecret());
        try {
            HttpEncryptionResult result = ApiStrategy.getApiService().refeshToken(RequestParamsFactory.getSYCEncryptionBody(map)).blockingFirst();
            if (RespEnum.S00000000.getCode().equals(result.code)) {
                TokenBean tokenBean = result.getData(TokenBean.class);
                NetTokenInfo.superLogin(tokenBean);
                token = tokenBean.getAccessToken();
            } else {
                LogUtils.e(TAG, result.code + result.msg);
                HttpUtil.goLogin();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        SPUtils.putString("tokenVersion", UUID.randomUUID().toString());
        return token;
    }
}
