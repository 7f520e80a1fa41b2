/*
 * Password-login contract: the presenter submits username and password; the view adds nothing to
 * BaseView.
 */
package com.lorneria.login.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

/**
 * 密码登录
 */
public interface PwdLoginContract {
    interface PwdLoginPresenterImp extends BasePresenter<PwdLoginView> {
        void requestLogin(String username, String password);
    }

    interface PwdLoginView extends BaseView {
    }
}
