/*
 * Login screen that requests a phone verification code. The user types a phone number or gets one
 * prefilled, and the button is enabled only for a number VerificationUtil accepts. A tap with the
 * agreement ticked goes to getCode, which either sends a request through LoginPresenter along with
 * mMyTimeCount or, when the same number still has time left, opens the code-input route and later
 * takes the remaining time back in onActivityResult. A static CODE_COUNT limits requests: at
 * three, a separate 60-second timer locks the button until it finishes.
 */
package com.lorneria.resicoentp.login.activity;

import android.content.Intent;
import android.graphics.drawable.RippleDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.App;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.login.presenter.LoginPresenter;
import com.lorneria.resicoentp.myview.ReboundScrollView;
import com.lorneria.resicoentp.myview.editUtils.IsNullEditListenter;
import com.lorneria.resicoentp.myview.editUtils.MyTextInputEditLayout;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.MyTimeCount;
import com.lorneria.resicoentp.utils.SPUtil;
import com.lorneria.resicoentp.utils.SystemUtil;
import com.lorneria.resicoentp.utils.VerificationUtil;

/**
 * 获取手机验证码
 */
@Route(path = "/com/lorneria/entp/codeLogin")
public class CodeLoginActivity extends BaseActivity {

    @Bind(R.id.scroll_layout)
    ReboundScrollView mScrollLayout;
    @Bind(R.id.input_phone)
    MyTextInputEditLayout mInputLoginPhone;//手机号码输入框
    @Bind(R.id.tv_focusable)
    TextView mTvFocusable;//将焦点转移到此处避免弹出软键盘
    @Bind(R.id.tv_login)
    TextView mTvLogin;//获取验证码按钮

    @Bind(R.id.tv_phone_login)
    TextView mTvPhontLogin;//账号密码登录
    @Bind(R.id.tv_service_agreement)
    TextView mTvServiceAgreement;//优税猫服务协议
    @Bind(R.id.iv_select_agreement)
    ImageView mIvSelectAgreement;//协议选择按钮
    @Bind(R.id.tv_select_agreement)
    TextView mTvSelectAgreement;

    @Autowired
    public String mLoginType;//登录错误回归类型(outTime：超时  outOther：异地登录)
    @Autowired
    public String mOutOtherMsg;//异地登陆提示语
    @Autowired
    public String mPhoneStr;//登录手机号
    private LoginPresenter mLoginPresenter;
    /**
     * Number reported back by the code-input screen; getCode compares it with mPhoneStr to decide
     * whether the running countdown belongs to the same number. It starts empty, so the first tap
     * never counts as a repeat.
     */
    private String mLastUserPhone = "";
    private long mSurplusTime = 0;
    private MyTimeCount mMyTimeCount;
    private MyTimeCount mMyCodeCountTimeCount;
    /**
     * Static, so the count survives leaving and reopening this screen. addCodeCount(true), the end
     * of mMyTimeCount and the end of the lockout timer all set it back to 0.
     */
    private static int CODE_COUNT;
    /**
     * The agreement starts ticked, and only tapping mTvSelectAgreement toggles it; getCode is not
     * reached while it is false.
     */
    private boolean mIsSelectAgreement = true;
    /**
     * Sent with each request and to the code-input screen; it starts at 0 and is replaced by
     * whatever that screen returns.
     */
    private int mType;
    /**
     * Alpha 100 gives the button a dimmed look and 255 the full one.
     */
    private RippleDrawable mRippleDrawable;

    @Override
    public int getContentViewId() {
        return R.layout.activity_code_login;
    }

    @Override
    public void initData() {
        // Created here, before any tap, because getCode and onDestroy read mMyTimeCount without a
        // null check. It is built with 60000 ms but not started, so getmTime reports 60000 until
        // it is replaced.
        initMyTimeCount(60000);
        mLoginPresenter = new LoginPresenter(this);
        // Reads mTvLogin's background, so the views must already be bound. The cast expects a
        // RippleDrawable background, and setting alpha 100 makes the button start dimmed.
        mRippleDrawable = (RippleDrawable) mTvLogin.getBackground();//水波纹效果
        mRippleDrawable.setAlpha(100);
    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        mInputLoginPhone.getmInputEditView().setInputType(InputType.TYPE_CLASS_NUMBER);
        mInputLoginPhone.setmHintStr("请输入手机号");
        mInputLoginPhone.setmHintUpStr("");
        mInputLoginPhone.closeText();
        editListenter();
        String loginPhoneStr;
        // A number passed in the route wins; otherwise the number saved under "phone" is used.
        if (mPhoneStr != null && !"".equals(mPhoneStr)) {
            loginPhoneStr = mPhoneStr;
        } else {
            loginPhoneStr = new String(SPUtil.getData(this, "phone", new String()));
        }
        //赋值用户名，设置选中
        if (loginPhoneStr != null && !loginPhoneStr.equals("") && loginPhoneStr.length() > 0) {
            // A known number is written into the field with focus on it and the cursor placed
            // after the last digit.
            EditText editText = mInputLoginPhone.setEditFocusable(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.requestFocusFromTouch();//让第一次进来获取到焦点
            mInputLoginPhone.textViewAnimator(true, 18, 12);
            mInputLoginPhone.setmEditStr(loginPhoneStr);
            editText.setSelection(editText.getText().toString().length());
        }
        // On every focus change, the hint line and the label animation follow the focus state,
        // using the same sizes as the prefill above.
        mInputLoginPhone.getmInputEditView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mInputLoginPhone.isShowUpline(b, mPhoneStr);
                mInputLoginPhone.textViewAnimator(b, 18, 12);
            }
        });
        showPhoneHint();
        // Both outTime and outOther log the user out after a toast; outTime shows a fixed message,
        // while outOther shows the text passed in mOutOtherMsg.
        if (mLoginType != null && !mLoginType.equals("") && mLoginType.equals("outTime")) {
            //登录超时
            ToastUtil.show(this, "登录超时，身份信息过期", false);
            App.outLogin();
        }
        if (mLoginType != null && !mLoginType.equals("") && mLoginType.equals("outOther")) {
            //多人登录
            ToastUtil.show(this, mOutOtherMsg, false);
            App.outLogin();
        }
    }

    @Override
    public void initOnClickListener() {
        // Only the text next to the agreement icon is registered, so tapping the icon itself does
        // not toggle the agreement.
        mTvLogin.setOnClickListener(this);
        mTvPhontLogin.setOnClickListener(this);
        mTvServiceAgreement.setOnClickListener(this);
        mTvSelectAgreement.setOnClickListener(this);
    }

    /**
     * 输入框监听
     */
    public void editListenter() {
        mInputLoginPhone.setmIsNullEditListenter(new IsNullEditListenter() {
            @Override
            public void isNullEditStr(EditText editText) {
                // Each edit copies the text into mPhoneStr, which getCode and the password-login
                // route use, and then refreshes the button state.
                mPhoneStr = editText.getText().toString();
                saveBackgroup(mPhoneStr);
            }
        });
    }

    /**
     * 登录按钮的背景处理
     */
    public void saveBackgroup(String phone) {
        // For example, an empty string or a number that fails matcherPhoneNum dims the button and
        // makes it unclickable, while a matching number restores alpha 255 and clicks.
        if (phone == null || phone.equals("") || !VerificationUtil.matcherPhoneNum(phone)) {
            mRippleDrawable.setAlpha(100);
            mTvLogin.setClickable(false);
        } else {
            mRippleDrawable.setAlpha(255);
            mTvLogin.setClickable(true);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service_agreement:
                // Each navigation or request runs only when BtnUtils.isFastClick returns true; the
                // agreement toggle has no such check.
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/msg/Info").navigation();
                }
                break;
            case R.id.tv_login:
                if (BtnUtils.isFastClick()) {
                    // Returns quietly when no number has been entered; a missing agreement gets a
                    // toast instead.
                    if (mPhoneStr == null || "".equals(mPhoneStr)) {
                        return;
                    }
                    if (!mIsSelectAgreement) {
                        ToastUtil.show(CodeLoginActivity.this, "未同意优税猫服务协议", false);
                        return;
                    }
                    getCode();//获取验证码
                }
                break;
            case R.id.tv_phone_login:
                if (BtnUtils.isFastClick()) {
                    // Passes the current number, which may be null, to the password-login route as
                    // mPhoneStr.
                    ARouter.getInstance().build("/com/lorneria/entp/login")
                            .withString("mPhoneStr", mPhoneStr)
                            .navigation();
                }
                break;
            case R.id.tv_select_agreement://协议同意
                if (mIsSelectAgreement) {
                    mIvSelectAgreement.setImageResource(R.mipmap.icon_un_select_login);
                    mIsSelectAgreement = false;
                } else {
                    mIvSelectAgreement.setImageResource(R.mipmap.icon_select_login);
                    mIsSelectAgreement = true;
                }
                break;
        }
    }

    /**
     * 当触摸到、滚动ScrollView时 隐藏软键盘  失去edittext的焦点
     */
    public void showPhoneHint() {
        // Any scroll callback from the rebound scroll view hides the keyboard and moves focus to
        // mTvFocusable, which takes focus away from the phone field.
        mScrollLayout.addCanScrollListener(new ReboundScrollView.CanScroll() {
            @Override
            public void IsCanScroll(boolean show) {
                SystemUtil.hideKeyBoard(CodeLoginActivity.this);
                mTvFocusable.setFocusable(true);
                mTvFocusable.setFocusableInTouchMode(true);
                mTvFocusable.requestFocus();
                mTvFocusable.requestFocusFromTouch();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Lockout branch: with three or more requests, the toast is shown and the 60-second
        // lockout timer is started if none exists or the previous one is treated as finished. No
        // request is sent.
        if (CODE_COUNT >= 3) {
            ToastUtil.show(this, "您点击的太频繁了，请一分钟后重试", false);
            if (mMyCodeCountTimeCount != null) {
                if (mMyCodeCountTimeCount.getmTime() < 2000) {//如果定时器已经结束了
                    initMyCodeCountTimeCount();
                    mMyCodeCountTimeCount.start();
                }
            } else {
                initMyCodeCountTimeCount();
                mMyCodeCountTimeCount.start();
            }
            return;
        }
        //倒计时尚未结束（剩余时间大于2秒）
        if (mMyTimeCount.getmTime() > 2000) {
            // A repeat for the same number reuses the running countdown. On the first tap after
            // opening, mMyTimeCount still reports its unstarted 60000 while mLastUserPhone is
            // empty, so the else branch sends a fresh request. After returning from the code
            // screen with 40000 ms left for the same number, a tap reopens the code screen with
            // that time instead of requesting again.
            if (mLastUserPhone.equals(mPhoneStr)) {
                // Request code 1001 is matched in onActivityResult, which reads back the remaining
                // time, the type and the number.
                ARouter.getInstance().build("/com/lorneria/entp/inputCode")
                        .withLong("mTime", mMyTimeCount.getmTime())
                        .withString("mUserPhone", mPhoneStr)
                        .withInt("mType", mType)
                        .navigation(this, 1001);
            } else {
                //获取验证码倒计时
                if (CODE_COUNT >= 3) {
                    ToastUtil.show(this, "您点击的太频繁了，请一分钟后重试", false);
                    if (mMyCodeCountTimeCount != null && mMyCodeCountTimeCount.getmTime() < 2000) {
                        initMyCodeCountTimeCount();
                    }
                    return;
                }
                // The old timer is cancelled first because its tick listener writes through the
                // mMyTimeCount field. Left running, it would overwrite the new timer's remaining
                // time once the field points to the new one.
                mMyTimeCount.cancel();
                initMyTimeCount(60000);//初始化倒计时
                //去网络请求验证码
                mLoginPresenter.getCode(mPhoneStr, mType, mMyTimeCount);
            }
        } else {
            // With 2000 ms or less left, the countdown is treated as over and is replaced with a
            // new 60-second one before requesting.
            initMyTimeCount(60000);
            mMyTimeCount.setmTime(60000);
            //去网络请求验证码
            mLoginPresenter.getCode(mPhoneStr, mType, mMyTimeCount);
        }
    }

    /**
     * 新增获取验证码的次数（次数达到3次的话暂停1分钟），传true时清零
     */
    public static void addCodeCount(boolean isRest) {
        // Three calls with false raise the count from 0 to 3, after which getCode takes the
        // lockout branch; a call with true returns it to 0.
        if (isRest) {
            CODE_COUNT = 0;
            return;
        }
        ++CODE_COUNT;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, and mLastUserPhone and mType are updated either way.
        // The returned time seeds a new, started countdown only when more than a second remains;
        // for example, 35000 restarts counting from 35000.
        if (requestCode == 1001 && data != null) {
            mSurplusTime = data.getLongExtra("mTime", 0);
            mType = data.getIntExtra("mType", 0);
            mLastUserPhone = data.getStringExtra("mUserPhone");
            mTvLogin.setClickable(true);
            if (mSurplusTime > 1000) {
                initMyTimeCount(mSurplusTime);//初始化倒计时
                mMyTimeCount.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both timers are stopped so their callbacks stop touching mTvLogin and mRippleDrawable
        // after the screen is gone. initData creates mMyTimeCount, so only the lockout timer needs
        // a null check.
        mMyTimeCount.cancel();
        if (mMyCodeCountTimeCount != null) {
            mMyCodeCountTimeCount.cancel();
        }
        super.onDestroy();
    }

    void initMyTimeCount(long initTime) {
        // Ticks every 1000 ms. Each call replaces the field, and the listener refers to the field
        // rather than this instance, so its callbacks act on whichever timer is current.
        mMyTimeCount = new MyTimeCount(initTime, 1000);
        mMyTimeCount.setmTime(initTime);
        mMyTimeCount.timeCountUtilListener(new MyTimeCount.TimeCountUtil() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing the remaining time in the timer is what lets getCode and the code-input
                // route read it through getmTime.
                mMyTimeCount.setmTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the request count resets and the button accepts taps
                // again if it is still bound.
                mMyTimeCount.cancel();
                addCodeCount(true);
                if (mTvLogin != null) {
                    mTvLogin.setClickable(true);
                }
            }
        });
    }

    void initMyCodeCountTimeCount() {
        // Runs 60 seconds in 1-second ticks, matching the one-minute wait the toast announces.
        mMyCodeCountTimeCount = new MyTimeCount(60 * 1000, 1000);
        mMyCodeCountTimeCount.timeCountUtilListener(new MyTimeCount.TimeCountUtil() {
            @Override
            public void onTick(long millisUntilFinished) {
                mMyCodeCountTimeCount.setmTime(millisUntilFinished);
                mRippleDrawable.setAlpha(100);
                mTvLogin.setClickable(false);
                // Integer division shows whole seconds, so 42300 ms left appears as 获取验证码42s.
                mTvLogin.setText("获取验证码" + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mRippleDrawable.setAlpha(255);
                mTvLogin.setClickable(true);
                mTvLogin.setText("获取验证码");
                mMyCodeCountTimeCount.cancel();
                // Finishing the lockout clears CODE_COUNT, so the next tap goes through getCode's
                // normal branches.
                CODE_COUNT = 0;
            }
        });
    }

}
