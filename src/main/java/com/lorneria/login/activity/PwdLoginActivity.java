/*
 * Password login screen. Two input layouts feed the phone and password into fields, and every
 * change re-checks whether the login button is enabled. Login also needs the agreement checkbox,
 * whose label ends in a tinted, tappable link to the terms page. Tapping empty background closes
 * the keyboard and restores the title logo, which focusing either input hides. Back and the
 * code-login link both open the code login screen with the current phone number, and the
 * forgot-password link opens the reset screen.
 */
package com.lorneria.login.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.BtnUtils;
import com.base.utils.SPUtils;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.login.contract.PwdLoginContract;
import com.lorneria.login.handle.LoginHandle;
import com.lorneria.login.presenter.PwdLoginPresenter;
import com.widget.EditText.InputEditLayout;

public class PwdLoginActivity extends MVPBaseActivity<PwdLoginContract.PwdLoginView, PwdLoginPresenter>
        implements PwdLoginContract.PwdLoginView {
    @BindView(R.id.input_phone)
    protected InputEditLayout mEtLoginPhone;
    @BindView(R.id.input_login_pwd)
    protected InputEditLayout mEtLoginPwd;
    @BindView(R.id.btn_login)
    protected Button mBtnLogin;
    @BindView(R.id.checkbox_contract)
    protected CheckBox mCbContract;
    /**
     * Filled by ARouter from the route extra of the same name.
     */
    @Autowired
    public String mLoginType;
    @Autowired
    public String mOutOtherMsg;
    /**
     * Also overwritten on every edit of the phone input, so after any edit it holds the latest
     * typed text.
     */
    @Autowired
    public String mPhoneStr;     // 手机号
    private String mPwdStr;     // 密码

    @Override
    public void initView() {
        hideActionBar();
        initEditWidget();
        initCheckBox();
    }

    /**
     * 添加勾选文本
     */
    private void initCheckBox() {

        String contract = mCbContract.getText().toString().trim();
        int colorBlue = getResources().getColor(R.color.orange);
        SpannableString spannableString = new SpannableString(contract);
        // Tints the last 6 characters, and the span below makes the last 9 clickable. With a
        // 20-character label those ranges are 14–20 and 11–20. A label shorter than 9 characters
        // would give a negative start index.
        spannableString.setSpan(new ForegroundColorSpan(colorBlue), spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // 取消添加下划线
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // 跳转协议界面
                if (BtnUtils.isEffectiveClick()) {
                    ARouter.getInstance().build("/app/common/webview").withString("browser_url", "http://static.app.example/terms-of-service/").navigation();
                }
                // 反选
                mCbContract.setChecked(!mCbContract.isChecked());
            }
        };
        spannableString.setSpan(clickableSpan, spannableString.length() - 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCbContract.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpan receive taps inside the checkbox label.
        mCbContract.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initEditWidget() {
        // EditText 监听
        mEtLoginPhone.setmInputEditListenter(new InputEditLayout.InputEditListenter() {
            @Override
            public void setEditTextStr(String keyStr) {
                mPhoneStr = keyStr;
                listenInput();
            }
        });
        mEtLoginPhone.setmOnEditFocusChangeListener(hasFocus -> {
            if (hasFocus) {
                LoginHandle.isShowLogoView(findViewById(R.id.tv_title), false);
            }
        });
        mEtLoginPwd.setmInputEditListenter(new InputEditLayout.InputEditListenter() {
            @Override
            public void setEditTextStr(String keyStr) {
                mPwdStr = keyStr;
                listenInput();
            }
        });
        mEtLoginPwd.setmOnEditFocusChangeListener(hasFocus -> {
            if (hasFocus) {
                LoginHandle.isShowLogoView(findViewById(R.id.tv_title), false);
            }
        });
        // Runs once before any input, so the button starts dimmed and unclickable because the
        // password is still empty.
        listenInput();

        // 回显手机号
        if (TextUtils.isEmpty(mPhoneStr)) {
            mPhoneStr = SPUtils.getString("phone");
        }
        if (TextUtils.isEmpty(mPhoneStr)) {
            return;
        }
        mEtLoginPhone.setInputText(mPhoneStr);
        mEtLoginPhone.handleHintText(true);
        mEtLoginPhone.textViewAnimator(true);

    }

    /**
     * 判断是否可以登录
     */
    private void listenInput() {
        if (!TextUtils.isEmpty(mPhoneStr) && !TextUtils.isEmpty(mPwdStr)) {
            // Alpha 255 is fully opaque, while 51 is 20% of 255 and gives the disabled look.
            mBtnLogin.getBackground().setAlpha(255);
            mBtnLogin.setClickable(true);
        } else {
            mBtnLogin.getBackground().setAlpha(51);
            mBtnLogin.setClickable(false);
        }
    }

    @Override
    public void initOnClickListener() {
        findViewById(R.id.main_container).setOnTouchListener((v, event) -> {
            // Returning true on ACTION_DOWN makes this listener receive the rest of the gesture;
            // other actions arriving first are not consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KeyBoardUtils.closeKeyboard(v, getContext());
                mEtLoginPhone.clearFocus();
                mEtLoginPwd.clearFocus();
                LoginHandle.isShowLogoView(findViewById(R.id.tv_title), true);
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.tv_code_login, R.id.tv_forget_pwd, R.id.btn_login})
    protected void onClick(View v) {
        KeyBoardUtils.closeKeyboard(v, getContext());
        switch (v.getId()) {
            case R.id.tv_code_login:   // 验证码登录
                goCodeLogin();
                break;
            case R.id.btn_login:   // 登录
                // Empty input or an unchecked agreement stops here, before the presenter is
                // called.
                if (TextUtils.isEmpty(mPhoneStr) || TextUtils.isEmpty(mPwdStr)) {
                    return;
                }
                if (!mCbContract.isChecked()) {
                    ToastUtils.show("未同意示例应用服务与隐私协议");
                    return;
                }
                mPresenter.requestLogin(mPhoneStr, mPwdStr);
                break;
            case R.id.tv_forget_pwd:     // 跳转忘记密码界面
                // These flags bring an existing instance of the target screen to the front and
                // finish the screens above it, instead of stacking a new one; mType 2 and the
                // title are passed as extras.
                ARouter.getInstance().build("/app/login/forget/pwd").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).withInt("mType", 2).withString("mTitle", "忘记密码").navigation();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never simply finishes this screen; it always opens code login, passing the current
        // phone number.
        goCodeLogin();
    }

    private void goCodeLogin() {
        ARouter.getInstance().build("/app/login/code").withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).withString("mPhoneStr", mPhoneStr).navigation();
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_pwd_login;
    }
}
