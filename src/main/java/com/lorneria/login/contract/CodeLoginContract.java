/*
 * Code-login contract: the presenter requests a code for a phone number, and the view adds nothing
 * to BaseView.
 */
package com.lorneria.login.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

/**
 * 验证码登录
 *
 */
public interface CodeLoginContract {
    interface CodeLoginPresenterImp extends BasePresenter<CodeLoginView> {
        void requestCode(String phone);
    }

    interface CodeLoginView extends BaseView {
    }
}
