/*
 * Code-entry contract: the presenter logs in with phone and entered code or requests a fresh code;
 * the view hears of a rejected code and of a sent one.
 */
package com.lorneria.login.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

/**
 * 输入验证码
 */
public interface InputCodeContract {
    interface InputCodePresenterImp extends BasePresenter<InputCodeView> {
        void codeLogin(String phone, String inputCode);

        void getVerifyCode(String phone);
    }

    interface InputCodeView extends BaseView {
        void verifyCodeFail();
        void getCodeSuccess();
    }
}
