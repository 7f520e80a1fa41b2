/*
 * Runs the phone-number login screen that asks for a verification code. initView prefills the
 * phone field from the injected mPhoneStr or the saved phone, and it styles the agreement checkbox
 * with two tappable spans. It also reacts to a forced-logout mLoginType, so the ARouter extras
 * must be injected before initView runs. Every change to the phone field goes through listenInput,
 * which enables the login button only for a valid number. A login tap then needs the agreement box
 * checked before the presenter requests a code.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.common.Constant;
import com.base.common.NetConfig;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.SPUtils;
import com.base.utils.VerificationUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.utils.toast.ToastUtils;
import com.draviren.utils.EncryptionHelper;
import com.lorneria.R;
import com.lorneria.common.TokenInfo;
import com.lorneria.common.handle.UpdateHandle;
import com.lorneria.login.contract.CodeLoginContract;
import com.lorneria.login.handle.LoginHandle;
import com.lorneria.login.presenter.CodeLoginPresenter;
import com.widget.EditText.InputEditLayout;

public class CodeLoginActivity extends MVPBaseActivity<CodeLoginContract.CodeLoginView, CodeLoginPresenter> implements CodeLoginContract.CodeLoginView {
    @BindView(R.id.input_phone)
    protected InputEditLayout mEdit;
    @BindView(R.id.btn_login)
    protected Button mBtnLogin;
    @BindView(R.id.checkbox_contract)
    protected CheckBox mCbContract;
    @BindView(R.id.tv_version)
    protected TextView mTvVersion;

    @Autowired(name="mPhoneStr")
    public String mPhoneStr;
    @Autowired(name="mLoginType")
    public String mLoginType;
    @Autowired(name="mOutOtherMsg")
    public String mOutOtherMsg;


    @Override
    public void initView() {
        hideActionBar();
        initEditWidget();
        initCheckBox();
        initToastInfo();
        //只有debug的时候，才可以用测试服
        if (Constant.isDebug()) {
            mTvVersion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // All three update-check outcomes leave this screen unchanged.
        UpdateHandle.check(new UpdateHandle.IResultListener() {
            @Override
            public void newVersion() {
            }

            @Override
            public void error(String msg) {
            }

            @Override
            public void noVersion() {
            }
        });
    }

    private void initCheckBox() {
        String agreement = mCbContract.getText().toString().trim();
        SpannableString sp = new SpannableString(agreement);
        // Spans use fixed offsets from the end of the checkbox text: the last 6 characters get
        // span2 and the range from length-13 to length-7 gets span3, leaving the character between
        // them plain. For a 30-character text that is 24..30 and 17..23, with index 23 untouched;
        // a text shorter than 13 characters makes setSpan throw.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), sp.length() - 6, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (BtnUtils.isEffectiveClick()) {
                    ARouter.getInstance()
                            .build("/app/common/webview")
                            .withString("browser_url", "http://static.example/terms-of-service/privacy-policy.html")
                            .navigation();
                }
                // A tap on either span also flips the checkbox, whether or not isEffectiveClick
                // let the page open.
                mCbContract.setChecked(!mCbContract.isChecked());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //不显示点击后的下划线
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(span2, sp.length() - 6, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), sp.length() - 13, sp.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (BtnUtils.isEffectiveClick()) {
                    ARouter.getInstance()
                            .build("/app/common/webview")
                            .withString("browser_url", "http://static.example/terms-of-service/service-agreement.html")
                            .navigation();
                }
                mCbContract.setChecked(!mCbContract.isChecked());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //不显示点击后的下划线
                ds.setUnderlineText(false);
            }
        };
        sp.setSpan(span3, sp.length() - 13, sp.length() - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCbContract.setText(sp);
        // LinkMovementMethod is what lets the ClickableSpans receive taps inside the checkbox
        // text.
        mCbContract.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initToastInfo() {
        // The isEmpty check also covers a null mLoginType. outTime shows a fixed timeout message
        // and outOther shows the passed mOutOtherMsg, and both then log the user out; any other
        // value does nothing.
        if (!TextUtils.isEmpty(mLoginType) && mLoginType.equals("outTime")) {
            ToastUtils.show("登录超时，身份信息过期");
            TokenInfo.logout();
        }
        if (!TextUtils.isEmpty(mLoginType) && mLoginType.equals("outOther")) {
            ToastUtils.show(mOutOtherMsg);
            TokenInfo.logout();
        }
    }

    private void initEditWidget() {
        mEdit.setmInputEditListenter(new InputEditLayout.InputEditListenter() {
            @Override
            public void setEditTextStr(String editTextStr) {
                mPhoneStr = editTextStr;
                listenInput();
            }

        });
        // Focusing the phone field hides the logo view; the background touch handler shows it
        // again.
        mEdit.setmOnEditFocusChangeListener(hasFocus -> {
            if (hasFocus) {
                LoginHandle.isShowLogoView(findViewById(R.id.tv_title), false);
            }
        });
        // Sets the button state from the injected number before the saved-phone fallback below is
        // tried.
        listenInput();
        if (TextUtils.isEmpty(mPhoneStr)) {
            mPhoneStr = SPUtils.getString("phone");
        }
        if (TextUtils.isEmpty(mPhoneStr)) {
            // With neither an injected nor a saved number the field is left empty.
            return;
        }
        mEdit.setInputText(mPhoneStr);
        mEdit.handleHintText(true);
        mEdit.textViewAnimator(true);
    }

    public void listenInput() {
        // Full opacity (255) marks the button usable; 51 of 255 dims it to 20% and it stops taking
        // clicks.
        if (!TextUtils.isEmpty(mPhoneStr) && VerificationUtil.matcherPhoneNum(mPhoneStr)) {
            mBtnLogin.getBackground().setAlpha(255);
            mBtnLogin.setClickable(true);
        } else {
            mBtnLogin.getBackground().setAlpha(51);
            mBtnLogin.setClickable(false);
        }
    }

    @Override
    public void initOnClickListener() {
        //解决触摸背景虚拟点隐藏输入法
        findViewById(R.id.main_container).setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN is consumed: it closes the keyboard, clears the phone field's focus
            // and shows the logo again; other actions fall through.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KeyBoardUtils.closeKeyboard(v, getContext());
                mEdit.clearFocus();
                LoginHandle.isShowLogoView(findViewById(R.id.tv_title), true);
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_phone_login, R.id.tv_version})
    protected void onClick(View view) {
        KeyBoardUtils.closeKeyboard(view, getContext());
        switch (view.getId()) {
            case R.id.btn_login:
                // An empty number returns with no message, before the agreement check.
                if (TextUtils.isEmpty(mPhoneStr)) {
                    return;     //不能登录
                }
                if (!mCbContract.isChecked()) {
                    ToastUtils.show("未同意示例服务与隐私协议");
                } else {
                    mPresenter.requestCode(mPhoneStr);
                }
                break;
            case R.id.tv_phone_login:
                // Opens the password login with the number typed so far, using clear-top, new-task
                // and single-top flags.
                ARouter.getInstance()
                        .build("/app/login/pwd")
                        .withString("mPhoneStr", mPhoneStr)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation();
                break;
            case R.id.tv_version:
                // Cycles the network type through 0 to 3, so a current type of 3 wraps to 0; the
                // label then shows the new base URL, and getPublicKey is called after the switch.
                NetConfig.setTypeVersion((NetConfig.TYPE_CURRENT + 1) % 4);
                ((TextView) findViewById(R.id.tv_version)).setText(Constant.getBaseUrl());
                EncryptionHelper.getPublicKey();
                break;
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_code_login;
    }

    @Override
    public void onBackPressed() {
        // closeAll runs before the default back handling.
        ActivityUtils.closeAll();
        super.onBackPressed();
    }
}
