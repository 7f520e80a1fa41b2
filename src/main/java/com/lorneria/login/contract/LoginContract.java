/*
 * Declares a presenter that logs in with a username and password, and the login and loginBack view
 * callbacks it reports to.
 */
package com.lorneria.login.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

/**
 * 账号密码登录（测试）
 */
public interface LoginContract {
    interface LoginPresenterImp extends BasePresenter<LoginView> {
        void login(String username, String password);
    }

    interface LoginView extends BaseView {
        void login();

        void loginBack();
    }
}
