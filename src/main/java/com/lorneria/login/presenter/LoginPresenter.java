/*
 * Performs a username-and-password login by posting to the login endpoint directly rather than
 * through LoginHandle. It writes the returned tokens to shared preferences. The view gets
 * loginBack on success and on failure alike, so that callback alone does not reveal the outcome.
 */
package com.lorneria.login.presenter;

import com.base.common.Constant;
import com.base.mvp.base.BasePresenterImpl;
import com.base.token.TokenBean;
import com.base.utils.SPUtils;
import com.google.gson.Gson;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.login.contract.LoginContract;
import com.lorneria.login.handle.LoginHandle;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenterImpl<LoginContract.LoginView> implements LoginContract.LoginPresenterImp {

    @Override
    public void login(String username, String password) {
        // Client id, secret and platform number come from Constant, and loginType reuses
        // LoginHandle's password type. The password is sent as given, not hashed.
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("clientId", Constant.getClientId());
        params.put("clientSecret", Constant.getClientSecret());
        params.put("loginType", LoginHandle.LOGIN_TYPE_PWD);
        params.put("platformNo", Constant.getSysId());
        Map<String, Object> map = RequestParamsFactory.getMap(params);
        // The map is serialised to plain JSON with Gson rather than through the encrypted body
        // builder the other presenters use.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        HttpUtil.postRequest(ApiStrategy.getApiService().login(body), new HttpObserver<>(mView.getContext(), new ResponseListener<TokenBean>() {
            @Override
            public void onSuccess(int i, TokenBean tokenBean, String msg) {
                // Tokens go to the "accountToken" and "refreshToken" keys via SPUtils, not through
                // TokenInfo.login.
                SPUtils.putString("accountToken", tokenBean.getAccessToken());
                SPUtils.putString("refreshToken", tokenBean.getRefreshToken());
                mView.loginBack();
            }

            @Override
            public void onFailed(int code, String msg) {
                mView.loginBack();
            }
        }, true));
    }
}
