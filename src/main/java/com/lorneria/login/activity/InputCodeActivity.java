/*
 * Drives the verification-code entry screen: it shows the target phone number, runs a resend
 * countdown, and mirrors a four-digit keypad entry into four boxes. The countdown deadline is
 * stored in preferences under a key ending with the phone number, so reopening the screen for the
 * same number resumes the remaining time instead of restarting it. When the fourth digit arrives,
 * the code goes to the presenter for login. A failed check clears the entry, and a successful
 * resend request restarts the countdown through initTimeCount.
 */
package com.lorneria.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.SPUtils;
import com.base.utils.TextStyleUtil;
import com.base.utils.time.CommonTimeCount;
import com.lorneria.R;
import com.lorneria.login.contract.InputCodeContract;
import com.lorneria.login.presenter.InputCodePresenter;
import com.widget.keyboard.InputNumberView;

import java.util.ArrayList;
import java.util.List;

public class InputCodeActivity extends MVPBaseActivity<InputCodeContract.InputCodeView, InputCodePresenter>
        implements InputCodeContract.InputCodeView {
    @BindView(R.id.tv_tip_phone)
    protected TextView mTvTipPhone;
    @BindView(R.id.tv_code_time)
    protected TextView mTvGetCode;
    @BindView(R.id.tv_input_1)
    protected TextView mTvInput1;
    @BindView(R.id.tv_input_2)
    protected TextView mTvInput2;
    @BindView(R.id.tv_input_3)
    protected TextView mTvInput3;
    @BindView(R.id.tv_input_4)
    protected TextView mTvInput4;
    @BindView(R.id.input_number)
    protected InputNumberView mInputNumberView;
    /**
     * Only compared with 1; any other value sends code login once four digits are entered.
     */
    public int mType;
    public String mPhoneStr;     // 手机号
    /**
     * Default countdown length in milliseconds, that is 60 seconds.
     */
    private final long TIME_COUNT = 60000;
    private CommonTimeCount mTimeCount;

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        setMidTitle("");
        hideTitleDivider();
        initStyle();
        initTimeCount();
        initInputNumber();
    }

    private void initStyle() {
        String tipStr = mTvTipPhone.getText().toString().trim();
        // The number is appended after the layout's own tip text with a space between, and only
        // the number part is recolored.
        mTvTipPhone.setText(tipStr + " " + mPhoneStr);
        if (mPhoneStr != null) {
            TextStyleUtil.setTextColor(mTvTipPhone, mPhoneStr, R.color.text_black);
        }
    }

    private void initTimeCount() {
        // 读取上次保存的倒计时截止时间
        long phoneTime = SPUtils.getLong("SpAppConfig_input_code_time" + mPhoneStr, 0);
        long time;
        // A stored 0 means there is no saved deadline, so a fresh 60-second timer is built here.
        // Otherwise the remaining time is the deadline minus now: a deadline 20000 ms ahead gives
        // 20000, and a deadline already passed falls back to 60000.
        if (phoneTime == 0) {
            time = TIME_COUNT;
            mTimeCount = new CommonTimeCount(time, 1000);
        } else {
            // 截止时间未过则继续剩余时间，否则重新按默认60s计时
            time = phoneTime - System.currentTimeMillis() >= 0 ? phoneTime - System.currentTimeMillis() : TIME_COUNT;
        }
        // The computed time is used only when no timer exists yet; an existing timer object is
        // reused with its own length.
        if (mTimeCount == null) {
            mTimeCount = new CommonTimeCount(time, 1000);
        }

        mTimeCount.setTimeCountListener(new CommonTimeCount.TimeCountListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                // mTvGetCode becomes null once the view binding is cleared, so the else branch
                // handles ticks that keep arriving after the screen's views are gone.
                if (mTvGetCode != null) {
                    // The label shows whole seconds left (milliseconds divided by 1000), and the
                    // button cannot be tapped while the countdown runs.
                    mTvGetCode.setText("\u91cd\u65b0\u53d1\u9001\uff08" + millisUntilFinished / 1000 + "S\uff09");
                    mTvGetCode.setClickable(false);
                } else {
                    //关闭页面前关闭时间，保存时间到sp中
                    long lastTime = System.currentTimeMillis() + millisUntilFinished;
                    SPUtils.putLong("SpAppConfig_input_code_time" + mPhoneStr, lastTime);
                    mTimeCount.cancel();
                }
            }

            // 倒计时结束，取消计时器并恢复重发按钮
            @Override
            public void onFinish() {
                if (mTimeCount != null) {
                    mTimeCount.cancel();
                }
                if (mTvGetCode != null) {
                    mTvGetCode.setClickable(true);
                    mTvGetCode.setText("\u91cd\u65b0\u53d1\u9001");
                }
            }
        });
        mTimeCount.start();
    }

    private void initInputNumber() {
        mInputNumberView.setmNumberArray(new InputNumberView.NumberArray() {
            @Override
            public void NumberListener(List<String> numberList) {
                // All four boxes are cleared first so that deleting a digit leaves the trailing
                // box empty. The list is then written in order, and any index past 3 is ignored.
                mTvInput1.setText("");
                mTvInput2.setText("");
                mTvInput3.setText("");
                mTvInput4.setText("");
                for (int i = 0; i < numberList.size(); i++) {
                    if (i == 0) {
                        mTvInput1.setText(numberList.get(i));
                    }
                    if (i == 1) {
                        mTvInput2.setText(numberList.get(i));
                    }
                    if (i == 2) {
                        mTvInput3.setText(numberList.get(i));
                    }
                    if (i == 3) {
                        mTvInput4.setText(numberList.get(i));
                        // The full code is read only at the fourth digit, so login is attempted
                        // once per complete entry.
                        String code = mInputNumberView.getCodeStr();
                        if (mType != 1) {
                            // 验证码登录
                            mPresenter.codeLogin(mPhoneStr, code);
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_code_time)
    protected void onClick(View v) {
        // 这里操作发消息  重置倒计时
        SPUtils.putLong("SpAppConfig_input_code_time" + mPhoneStr, 0);
        // 调接口重发验证码
        mPresenter.getVerifyCode(mPhoneStr);
    }


    /**
     * 获取验证码成功
     */
    @Override
    public void getCodeSuccess() {
        initTimeCount();
    }

    /**
     * 验证码验证失败
     */
    @Override
    public void verifyCodeFail() {
        // Resetting the keypad's own list as well as the boxes makes the next digit start again at
        // box one.
        mInputNumberView.setmNumberList(new ArrayList<>());
        mTvInput1.setText("");
        mTvInput2.setText("");
        mTvInput3.setText("");
        mTvInput4.setText("");
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_input_code;
    }
}
