/*
 * Password reset: the presenter sends a code to a phone and sets a new password with it; the view
 * only hears that the code was sent.
 */
package com.lorneria.login.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

/**
 * 忘记密码
 */
public interface ForgetPwdContract {
    interface ForgetPwdPresenterImp extends BasePresenter<ForgetPwdView> {
        void getCode(String phone);
        void updatePwd(String phone,String newPassword, String code);
    }

    interface ForgetPwdView extends BaseView {
        void getCodeSuccess();
    }
}
