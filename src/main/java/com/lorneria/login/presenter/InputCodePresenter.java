/*
 * Handles the code-entry screen. codeLogin signs in with the phone and the typed code, and
 * getVerifyCode asks for another confirm-type code. Both go through LoginHandle, and results reach
 * the view through its callbacks or a toast.
 */
package com.lorneria.login.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.base.BasePresenterImpl;
import com.base.token.TokenBean;
import com.base.utils.toast.ToastUtils;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.lorneria.common.TokenInfo;
import com.lorneria.login.contract.InputCodeContract;
import com.lorneria.login.handle.LoginHandle;

public class InputCodePresenter extends BasePresenterImpl<InputCodeContract.InputCodeView> implements InputCodeContract.InputCodePresenterImp {

    @Override
    public void codeLogin(String phone, String code) {
        LoginHandle.login(LoginHandle.LOGIN_TYPE_CODE, phone, code, new HttpObserver<>(mView.getContext(), new ResponseListener<TokenBean>() {
            @Override
            public void onSuccess(int i, TokenBean tokenBean, String msg) {
                // The token is stored through TokenInfo before routing to "/app/index", so the
                // next screen starts with the session in place.
                TokenInfo.login(tokenBean);
                ARouter.getInstance().build("/app/index")
                        .navigation();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                // Besides the toast, the view is told that the code was rejected.
                mView.verifyCodeFail();
            }
        }, false));
    }

    @Override
    public void getVerifyCode(String phoneNum) {
        // Unlike CodeLoginPresenter, no stored-time check is made here, so each call sends a
        // request.
        LoginHandle.getVerifyCode(phoneNum, LoginHandle.VERIFY_TYPE_CONFIRM, new HttpObserver<>(mView.getContext(), new ResponseListener<String>(){
            @Override
            public void onSuccess(int code, String data, String msg) {
                ToastUtils.show(data);
                mView.getCodeSuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        }, false));
    }
}
