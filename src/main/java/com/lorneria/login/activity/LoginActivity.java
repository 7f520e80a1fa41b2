/*
 * Account and password login screen. The login button, filtered by BtnUtils.isEffectiveClick,
 * reads both text fields and passes them to the presenter. The presenter answers through
 * loginBack, which shows the error view, and errorReload hides that view again.
 */
package com.lorneria.login.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.BtnUtils;
import com.lorneria.R;
import com.lorneria.login.contract.LoginContract;
import com.lorneria.login.presenter.LoginPresenter;

/**
 * 登录界面：账号，密码
 */

public class LoginActivity extends MVPBaseActivity<LoginContract.LoginView, LoginPresenter> implements LoginContract
        .LoginView {
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;

    @Override
    public void initData() {
        setContentId(R.id.root_content);
    }

    @Override
    public void initView() {
        hideActionBar();
    }

    @OnClick({R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Taps that BtnUtils rejects as repeats do not send duplicate login requests.
                if (BtnUtils.isEffectiveClick()) {
                    login();
                }
                break;
        }
    }

    /**
     * 登录
     */
    @Override
    public void login() {
        // Empty strings are passed on as they are; no validation happens here.
        String user = mEtUser.getText().toString();
        String pwd = mEtPwd.getText().toString();
        mPresenter.login(user, pwd);
    }

    @Override
    public void loginBack() {
        showError();
    }

    @Override
    protected void errorReload() {
        hideError();
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_login;
    }
}
