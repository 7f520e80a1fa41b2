/*
 * Completes a QR-code login in two ordered calls keyed by the same loginKey. getScanToken
 * exchanges the key for a temporary token handed to the view. confirmScanLogin then sends the key
 * together with that token to approve the login. Both post encrypted bodies through HttpUtil, and
 * a failure in either step goes to the view's scanLoginFail with the server message.
 */
package com.lorneria.login.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.login.contract.ScanContract;

import java.util.Map;

import okhttp3.RequestBody;

public class ScanPresenter extends BasePresenterImpl<ScanContract.ScanView> implements ScanContract.ScanPresenterImp {


    /**
     * 获取二维码登录token
     */
    @Override
    public void getScanToken(String loginKey) {
        Map<String, Object> params = RequestParamsFactory.getMap();
        params.put("loginKey", loginKey);
        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(params);
        // The temporary token s is not kept here, so the view has to hold it and pass it back into
        // confirmScanLogin.
        HttpUtil.postRequest(ApiStrategy.getApiService().scanGetToken(requestBody), new HttpObserver<>(mView.getContext(), new ResponseListener<String>() {
            @Override
            public void onSuccess(int code, String s, String msg) {
                mView.getTmpTokenSuccess(s);
            }

            @Override
            public void onFailed(int code, String msg) {
                mView.scanLoginFail(msg);
            }
        }, false));
    }

    @Override
    public void confirmScanLogin(String loginKey, String tmpToken) {
        Map<String, Object> params = RequestParamsFactory.getMap();
        params.put("loginKey", loginKey);
        // tmpToken is expected to be the value delivered by getTmpTokenSuccess for this same
        // loginKey.
        params.put("tmpToken", tmpToken);
        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(params);
        HttpUtil.postRequest(ApiStrategy.getApiService().scanLoginConfirm(requestBody), new HttpObserver<>(mView.getContext(), new ResponseListener<String>() {
            @Override
            public void onSuccess(int code, String s, String msg) {
                ToastUtils.show("登录成功");
                // Success only shows a toast and closes this screen; no token is stored by this
                // presenter.
                ActivityUtils.finish(mView.getContext());
            }

            @Override
            public void onFailed(int code, String msg) {
                mView.scanLoginFail(msg);
            }
        }, false));
    }


}
