/*
 * Runs the reset-password screen: a phone field that a passed number fills and locks, a code field
 * and a new-password field. The get-code view inside the phone field sends the number to the
 * presenter, and getCodeSuccess starts a 60-second countdown that keeps that view disabled.
 * mCounting is shared by the countdown and the phone listener, so editing the number cannot
 * re-enable the view mid-countdown. Confirm is enabled once all three fields are non-empty, and it
 * validates phone and password format before calling updatePwd.
 */
package com.lorneria.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.SPUtils;
import com.base.utils.VerificationUtil;
import com.base.utils.time.CommonTimeCount;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.login.contract.ForgetPwdContract;
import com.lorneria.login.presenter.ForgetPwdPresenter;
import com.widget.EditText.InputEditLayout;

public class ForgetPwdActivity extends MVPBaseActivity<ForgetPwdContract.ForgetPwdView, ForgetPwdPresenter> implements ForgetPwdContract.ForgetPwdView {
    @BindView(R.id.input_phone)
    protected InputEditLayout mInputLoginPhone;
    @BindView(R.id.input_code)
    protected InputEditLayout mEtInputCode;
    @BindView(R.id.input_pwd)
    protected InputEditLayout mEtInputPwd;
    @BindView(R.id.btn_confirm)
    protected Button mBtnConfirm;
    @BindView(R.id.tv_title)
    protected TextView mTvTitle;

    @Autowired(name = "mType")
    public int mType;
    @Autowired(name = "mPhoneStr")
    protected String mPhoneStr;

    private String mCodeStr;
    private String mPwdStr;
    private TextView mTvGetCode;
    /**
     * Countdown length in milliseconds: 60 × 1000 = 60,000.
     */
    private final long TIME_COUNT = 60 * 1000;
    private CommonTimeCount mTimeCount;
    private boolean mCounting;

    @Override
    public void initView() {
        setMidTitle("");
        hideTitleDivider();
        // A type of 4 retitles the screen as a password change; any other value keeps the layout's
        // title.
        if (mType == 4) {
            mTvTitle.setText("修改密码");
        }
        initEditWidget();
    }

    private void initEditWidget() {
        if (!TextUtils.isEmpty(mPhoneStr)) {
            mInputLoginPhone.setInputText(mPhoneStr);
            // A passed number is locked: input is disabled and the text listener turned off, so
            // mPhoneStr keeps the passed value.
            mInputLoginPhone.getEtInput().setEnabled(false);
            mInputLoginPhone.enableTextListener(false);
            mInputLoginPhone.handleHintText(true);
            mInputLoginPhone.textViewAnimator(true);
        }

        mTvGetCode = mInputLoginPhone.getmTvGetCode();
        mTvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps with an empty or invalid number do nothing.
                if (TextUtils.isEmpty(mPhoneStr) || !VerificationUtil.matcherPhoneNum(mPhoneStr)) {
                    return;
                }
                mPresenter.getCode(mPhoneStr);
            }
        });
        // Sets the confirm button's initial state before any field has been edited.
        listenInput();
        mInputLoginPhone.setmInputEditListenter(new InputEditLayout.InputEditListenter() {
            @Override
            public void setEditTextStr(String editTextStr) {
                mPhoneStr = editTextStr;
                // A phone edit re-enables the get-code view if the new number is valid and no
                // countdown is running.
                isGetCode(!mCounting);
                listenInput();
            }
        });
        mEtInputCode.setmInputEditListenter(new InputEditLayout.InputEditListenter() {
            @Override
            public void setEditTextStr(String editTextStr) {
                mCodeStr = editTextStr;
                listenInput();
            }
        });
        mEtInputPwd.setmInputEditListenter(new InputEditLayout.InputEditListenter() {
            @Override
            public void setEditTextStr(String editTextStr) {
                mPwdStr = editTextStr;
                listenInput();
            }
        });

    }


    private void listenInput() {
        // Only emptiness is checked here; phone and password format are checked when confirm is
        // tapped.
        if (TextUtils.isEmpty(mPhoneStr) || TextUtils.isEmpty(mCodeStr) || TextUtils.isEmpty(mPwdStr)) {
            mBtnConfirm.getBackground().setAlpha(51);
            mBtnConfirm.setClickable(false);
        } else {
            mBtnConfirm.getBackground().setAlpha(255);
            mBtnConfirm.setClickable(true);

        }
    }

    //获取验证码时
    public void isGetCode(boolean flag) {
        // A false flag disables the view even for a valid number; this is how the countdown holds
        // it off.
        if (mPhoneStr == null || !VerificationUtil.matcherPhoneNum(mPhoneStr) || !flag) {
            mTvGetCode.setTextColor(getResources().getColor(R.color.gray_light));
            mTvGetCode.setClickable(false);
        } else {
            mTvGetCode.setTextColor(getResources().getColor(R.color.orange));
            mTvGetCode.setClickable(true);
        }
    }

    @OnClick(R.id.btn_confirm)
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(mPhoneStr) || TextUtils.isEmpty(mCodeStr) || TextUtils.isEmpty(mPwdStr)) {
                    return;
                }
                // Checks run in order: phone format, then the password rule. Each failure shows
                // its own toast and stops the update.
                if (!VerificationUtil.matcherPhoneNum(mPhoneStr)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                }
                if (!VerificationUtil.checkPwd(mPwdStr)) {
                    ToastUtils.show("请输入 6-20 位数字、字母组合的密码");
                    return;
                }
                mPresenter.updatePwd(mPhoneStr, mCodeStr, mPwdStr);
                break;
            default:
                break;
        }
    }

    @Override
    public void getCodeSuccess() {
        initTimeCount();
    }

    private void initTimeCount() {
        if (mTimeCount == null) {
            // The timer is created once and reused, ticking every 1000 ms; the listener is
            // reattached on every call.
            mTimeCount = new CommonTimeCount(TIME_COUNT, 1000);
        }
        mTimeCount.setTimeCountListener(new CommonTimeCount.TimeCountListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvGetCode != null) {
                    // Integer division truncates, so 59,400 ms left shows 59 seconds.
                    long timeCount = millisUntilFinished / 1000;
                    mTvGetCode.setText("（" + timeCount + "S）后重发");
                    isGetCode(false);
                } else {
                    //保存倒计时结束的时间
                    long saveCountTime = System.currentTimeMillis() + millisUntilFinished;
                    SPUtils.putLong("SpAppConfig_forget_pwd_time" + mPhoneStr, saveCountTime);
                    mTimeCount.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Clearing mCounting first lets both isGetCode here and later phone edits
                // re-enable the view when the number is valid.
                mCounting = false;
                isGetCode(true);
                mTimeCount.cancel();
                if (mTvGetCode != null) {
                    mTvGetCode.setText("重新发送");
                }
            }
        });
        // mCounting is set before start so phone edits during the countdown leave the view
        // disabled.
        mCounting = true;
        mTimeCount.start();
    }

    @Override
    protected void onDestroy() {
        if (mTimeCount != null) {
            // Cancelling stops further ticks from touching this activity's views after it is
            // destroyed.
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_forget_pwd;
    }
}
