/*
 * Decides whether a phone number needs a fresh verification code before the code-entry screen
 * opens. A stored per-number time is compared with the current time. Either way the flow ends by
 * routing to "/app/login/code/input" with the number passed as "mPhoneStr".
 */
package com.lorneria.login.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.SPUtils;
import com.base.utils.toast.ToastUtils;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.lorneria.login.contract.CodeLoginContract;
import com.lorneria.login.handle.LoginHandle;

public class CodeLoginPresenter extends BasePresenterImpl<CodeLoginContract.CodeLoginView> implements CodeLoginContract.CodeLoginPresenterImp {

    @Override
    public void requestCode(String phoneNum) {
        // The result is positive only while the stored value for this number lies in the future.
        // An absent key reads as 0, so time becomes minus the current millis and a code is
        // requested.
        long time = SPUtils.getLong("SpAppConfig_input_code_time" + phoneNum, 0) - System.currentTimeMillis();
        if (time < 0) {
            LoginHandle.getVerifyCode(phoneNum, LoginHandle.VERIFY_TYPE_CONFIRM, new HttpObserver<>(mView.getContext(), new ResponseListener<String>(){
                @Override
                public void onSuccess(int code, String data, String msg) {
                    ToastUtils.show(data);
                    ARouter.getInstance().build("/app/login/code/input")
                            .withString("mPhoneStr", phoneNum)
                            .navigation();
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.show(msg);
                }
            }, false));
        } else {
            // The stored time has not yet been reached (time 0 or above), so no request is sent
            // and the input screen opens directly.
            ARouter.getInstance().build("/app/login/code/input")
                    .withString("mPhoneStr", phoneNum)
                    .navigation();
        }
    }

}
