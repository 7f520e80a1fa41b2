/*
 * Logs in with a phone number and password through LoginHandle, after choosing the network type
 * version for that phone. On success the token is stored with TokenInfo and the app routes to
 * "/app/index". On failure only a toast is shown.
 */
package com.lorneria.login.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.common.NetConfig;
import com.base.mvp.base.BasePresenterImpl;
import com.base.token.TokenBean;
import com.base.utils.toast.ToastUtils;
import com.draviren.utils.EncryptionHelper;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.lorneria.common.TokenInfo;
import com.lorneria.login.contract.PwdLoginContract;
import com.lorneria.login.handle.LoginHandle;

public class PwdLoginPresenter extends BasePresenterImpl<PwdLoginContract.PwdLoginView> implements PwdLoginContract.PwdLoginPresenterImp {

    @Override
    public void requestLogin(String phone, String password) {
        // Only that exact phone string selects type version 3. Every other number resets to
        // TYPE_CURRENT, so an earlier choice does not carry over to the next login.
        if (TextUtils.equals(phone, "18700000000")){
            NetConfig.setTypeVersion(3);
        } else {
            NetConfig.setTypeVersion(NetConfig.TYPE_CURRENT);
        }

        EncryptionHelper.getPublicKey();

        LoginHandle.login(LoginHandle.LOGIN_TYPE_PWD, phone, password, new HttpObserver<>(mView.getContext(), new ResponseListener<TokenBean>() {
            @Override
            public void onSuccess(int code, TokenBean tokenBean, String msg) {
                // A fixed success text is shown instead of the server message.
                ToastUtils.show("登录成功");
                TokenInfo.login(tokenBean);
                ARouter.getInstance().build("/app/index")
                        .navigation();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        }, false));
    }
}
