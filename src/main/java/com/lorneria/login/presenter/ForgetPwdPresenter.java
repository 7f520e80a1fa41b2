/*
 * Drives password reset in two steps. getCode first checks that the account exists and only then
 * asks LoginHandle for a reset-type code. updatePwd sends the mobile, code and new password to the
 * reset endpoint. Both build their bodies the same way: a RequestParamsFactory map turned into an
 * encrypted body, posted through HttpUtil with an HttpObserver bound to the view's context. A
 * successful reset clears the stored login and sends the user back to the password-login screen.
 */
package com.lorneria.login.presenter;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.BaseActivity;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.toast.ToastUtils;
import com.draviren.utils.MD5Util;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.TokenInfo;
import com.lorneria.login.contract.ForgetPwdContract;
import com.lorneria.login.handle.LoginHandle;

import java.util.Map;

import okhttp3.RequestBody;

public class ForgetPwdPresenter extends BasePresenterImpl<ForgetPwdContract.ForgetPwdView> implements ForgetPwdContract.ForgetPwdPresenterImp {

    /**
     * 找回密码
     */
    @Override
    public void updatePwd(String mobile, String verifyCode, String password) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // The password is put into the request only as its MD5 digest, not in plain form.
        map.put("password", MD5Util.md5(password));
        map.put("verifyCode", verifyCode);
        map.put("mobile", mobile);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().resetPwd(body), new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                ToastUtils.show(msg);
                // Logout runs before routing, so the old session is cleared when the login screen
                // appears. The flags reuse an existing login screen on top of the stack and clear
                // the screens above it, and then this screen is finished.
                TokenInfo.logout();
                ARouter.getInstance().build("/app/login/pwd").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                ActivityUtils.finish(mView.getContext());
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        }, false));
    }

    @Override
    public void getCode(String account) {
        ((BaseActivity) mView.getContext()).showDialog();
        Map<String, Object> param = RequestParamsFactory.getMap();
        param.put("account", account);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(param);
        HttpUtil.postRequest(ApiStrategy.getApiService().checkPhone(body), new HttpObserver<>(mView.getContext(), new ResponseListener<Integer>() {
            @Override
            public void onSuccess(int code, Integer result, String msg) {
                // The null check guards the unboxing. Any result other than 1, including none, is
                // treated as an unregistered account.
                if (result!=null && result==1){
                    LoginHandle.getVerifyCode(account, LoginHandle.VERIFY_TYPE_PWD, new HttpObserver<>(mView.getContext(), new ResponseListener<String>(){
                        @Override
                        public void onSuccess(int code, String data, String msg) {
                            ((BaseActivity) mView.getContext()).hideDialog();
                            ToastUtils.show(data);
                            mView.getCodeSuccess();
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            ((BaseActivity) mView.getContext()).hideDialog();
                            ToastUtils.show(msg);
                        }
                    }));
                } else {
                    // Calls this listener's own onFailed with a local code of -1, so the dialog is
                    // hidden and the message is toasted.
                    onFailed(-1,"该用户未注册，请先注册");
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                ((BaseActivity) mView.getContext()).hideDialog();
                ToastUtils.show(msg);
            }
        }));
    }
}
