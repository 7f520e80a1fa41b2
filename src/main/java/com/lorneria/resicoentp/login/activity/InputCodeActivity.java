/*
 * Screen where the user types a four-digit verification code sent to a phone number. ARouter
 * injects the phone, the remaining countdown and the register/login type, and initData starts a
 * one-second countdown that locks the resend link. Each digit change refreshes four display boxes;
 * the fourth digit submits the code, registering when mType is 1 and requesting a token otherwise.
 * The resend link can replace the timer, and finish returns the remaining time, type and phone so
 * the caller can resume the countdown.
 */
package com.lorneria.resicoentp.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.login.presenter.LoginPresenter;
import com.lorneria.resicoentp.myview.InputNumberView;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.MyTimeCount;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入验证码
 */
@Route(path = "/com/lorneria/entp/inputCode")
public class InputCodeActivity extends BaseActivity {

    @Bind(R.id.ll_input_code)
    LinearLayout      mLlInputCode;
    @Bind(R.id.tv_user_phone)
    TextView          mTvUserPhone;
    @Bind(R.id.tv_code_time)
    TextView          mTvCodeTime;
    @Bind(R.id.tv_input_1)
    TextView          mTvInput1;
    @Bind(R.id.tv_input_2)
    TextView          mTvInput2;
    @Bind(R.id.tv_input_3)
    TextView          mTvInput3;
    @Bind(R.id.tv_input_4)
    TextView          mTvInput4;
    @Bind(R.id.input_number)
    InputNumberView   mInputNumberView;//输入框
    @Bind(R.id.iv_back)
    ImageView         mIvBack;
    /**
     * Replaced by initMyTimeCount on resend, so finish and onDestroy cancel whichever timer is
     * current.
     */
    private MyTimeCount mMyTimeCount;//倒计时
    @Autowired
    public String mUserPhone;//手机号码
    @Autowired
    public long   mTime;//剩余倒计时
    /**
     * Any value other than 1, including the default 0, takes the login path.
     */
    @Autowired
    public int mType;//登录注册的类型  1 注册  其他 登录
    private LoginPresenter mLoginPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_input_code;
    }

    @Override
    public void initData() {
        mLoginPresenter = new LoginPresenter(this);
        // Zero means no time was injected, so the int extra is read with a default of 60 * 1000 =
        // 60000 ms, giving a 60-second countdown.
        if (mTime == 0) {
            mTime = getIntent().getIntExtra("mTime", 60 * 1000);
        }
        mMyTimeCount = new MyTimeCount(mTime, 1000);
        if (mMyTimeCount != null) mMyTimeCount.start();
    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        mTvUserPhone.setText(mUserPhone);
        TextViewFonts.setFonts(mTvInput1);
        TextViewFonts.setFonts(mTvInput2);
        TextViewFonts.setFonts(mTvInput3);
        TextViewFonts.setFonts(mTvInput4);
    }

    @Override
    public void initOnClickListener() {
        mIvBack.setOnClickListener(this);
        mTvCodeTime.setOnClickListener(this);
        // Tick and finish callbacks for the initial timer; a resend builds a new timer with its
        // own listener.
        mMyTimeCount.timeCountUtilListener(new MyTimeCount.TimeCountUtil() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time lets finish hand it back; for example 59000 ms shows
                // as "59S" after integer division by 1000.
                mTime = millisUntilFinished;
                if (mTvCodeTime != null) {
                    mTvCodeTime.setText("重新发送（" + millisUntilFinished / 1000 + "S）");
                    mTvCodeTime.setClickable(false);
                }
            }

            @Override
            public void onFinish() {
                // Re-enabling the link only when the countdown ends is what allows a resend.
                mTvCodeTime.setClickable(true);
                mMyTimeCount.cancel();
                if (mTvCodeTime != null) {
                    mTvCodeTime.setText("重新发送");
                }
            }
        });
        mInputNumberView.setmNumberArray(new InputNumberView.NumberArray() {
            @Override
            public void NumberListener(List<String> strings) {
                // All four boxes are cleared first so deleted digits disappear, then refilled from
                // the list; entries past index 3 are ignored.
                mTvInput1.setText("");
                mTvInput2.setText("");
                mTvInput3.setText("");
                mTvInput4.setText("");
                for (int i = 0; i < strings.size(); i++) {
                    if (i == 0) mTvInput1.setText(strings.get(i));
                    if (i == 1) mTvInput2.setText(strings.get(i));
                    if (i == 2) mTvInput3.setText(strings.get(i));
                    if (i == 3) {
                        mTvInput4.setText(strings.get(i));
                        // The full code is read from the input view itself, not rebuilt from the
                        // boxes.
                        String codeStr = mInputNumberView.getCodeStr();
                        if (mType == 1) {
                            mLoginPresenter.registerUser(mUserPhone, codeStr);
                        } else {
                            mLoginPresenter.getToken(mUserPhone, codeStr, "vc");
                        }
                    }
                }
            }
        });
    }

    /**
     * 清空输入框
     */
    public void clearCode() {
        // Resets the input view's digit list as well as the boxes, so the next digit starts a
        // fresh code.
        mInputNumberView.setmNumberList(new ArrayList<String>());
        mTvInput1.setText("");
        mTvInput2.setText("");
        mTvInput3.setText("");
        mTvInput4.setText("");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code_time:
                // The resend proceeds only when BtnUtils.isFastClick returns true.
                if (BtnUtils.isFastClick()) {
                    // A timer with less than 1000 ms left has expired, so a fresh 60000 ms timer
                    // replaces it; otherwise the current one is reused.
                    if (mMyTimeCount.getmTime() < 1000) {//时间结束的时候重置
                        initMyTimeCount(1000 * 60);
                    }
                    mTvCodeTime.setClickable(false);
                    // The timer is handed to the presenter with the phone and type; it is not
                    // started here.
                    mLoginPresenter.getInputCode(mUserPhone, mType, mMyTimeCount);
                }
                break;
        }
    }

    /**
     * Builds a replacement timer with its own listener; unlike the first one, this listener uses
     * mTvCodeTime without null checks.
     */
    void initMyTimeCount(long time) {
        mMyTimeCount = new MyTimeCount(time, 1000);
        mMyTimeCount.setmTime(time);
        mMyTimeCount.timeCountUtilListener(new MyTimeCount.TimeCountUtil() {
            @Override
            public void onTick(long millisUntilFinished) {
                mTime = millisUntilFinished;
                mTvCodeTime.setText("重新发送（" + millisUntilFinished / 1000 + "S）");
                mTvCodeTime.setClickable(false);
            }

            @Override
            public void onFinish() {
                mTvCodeTime.setClickable(true);
                mMyTimeCount.cancel();
                mTvCodeTime.setText("重新发送");
                // Only this replacement timer reports its end to CodeLoginActivity.addCodeCount.
                CodeLoginActivity.addCodeCount(true);
            }
        });
    }


    @Override
    public void finish() {
        // Packs the remaining time, type and phone under the same keys the ARouter injection
        // reads, returned with result code 1001.
        Intent intent = new Intent();
        intent.putExtra("mTime", mTime);
        intent.putExtra("mType", mType);
        intent.putExtra("mUserPhone", mUserPhone);
        setResult(1001, intent);
        // Stops the timer before the activity closes; the caller resumes the countdown.
        mMyTimeCount.cancel();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the current timer again so no tick reaches the views after the activity is
        // destroyed.
        mMyTimeCount.cancel();
        super.onDestroy();
    }
}
