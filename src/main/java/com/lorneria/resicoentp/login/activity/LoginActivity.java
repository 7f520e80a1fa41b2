/*
 * Password login screen, reached through the route "/com/lorneria/entp/login". The phone and
 * password fields each report their text through a listener into mPhoneStr and mPwdStr, and
 * saveBackgroup then enables or dims the login button. A click on it, once the agreement box is
 * ticked, passes both strings to LoginPresenter.getToken. Other clicks open the code-login,
 * forgotten-password or agreement routes, or toggle the agreement tick. Focusing a field animates
 * a top spacer from its full height down to zero and fades the logo out. Pressing Enter in the
 * password field or scrolling runs the reverse animation.
 */
package com.lorneria.resicoentp.login.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.RippleDrawable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.login.presenter.LoginPresenter;
import com.lorneria.resicoentp.login.view.LoginView;
import com.lorneria.resicoentp.myview.ReboundScrollView;
import com.lorneria.resicoentp.myview.editUtils.IsNullEditListenter;
import com.lorneria.resicoentp.myview.editUtils.MyTextInputEditLayout;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.SPUtil;
import com.lorneria.resicoentp.utils.SystemUtil;

@Route(path = "/com/lorneria/entp/login")
public class LoginActivity extends BaseActivity implements LoginView {

    @Bind(R.id.scroll_layout)
    ReboundScrollView mScrollLayout;
    @Bind(R.id.vw_top)
    View vwTop;
    @Bind(R.id.ll_logo_view)
    LinearLayout llLogoView;
    @Bind(R.id.input_phone)
    MyTextInputEditLayout mInputLoginPhone;
    @Bind(R.id.input_login_pwd)
    MyTextInputEditLayout mEtLoginPwd;
    @Bind(R.id.tv_code_login)
    TextView mTvCodeLogin;
    @Bind(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @Bind(R.id.tv_focusable)
    TextView mTvFocusable;
    @Bind(R.id.tv_login)
    TextView mTvLogin;
    @Bind(R.id.tv_service_agreement)
    TextView mTvServiceAgreement;
    @Bind(R.id.iv_select_agreement)
    ImageView mIvSelectAgreement;
    @Bind(R.id.tv_select_agreement)
    TextView mTvSelectAgreement;

    /**
     * Filled from Intent extras by the field injector of the same package, which writes to the
     * field directly; for that reason it must not be private.
     */
    @Autowired
    public String mLoginType;
    @Autowired
    public String mPhoneStr;
    @Autowired
    public String mOutOtherMsg;

    private LoginPresenter mLoginPresenter;
    private RippleDrawable mRippleDrawable;
    /**
     * Holds the password text, set only by the password field's listener, so it stays null until
     * the user has typed into that field.
     */
    private String mPwdStr;
    /**
     * The agreement starts out accepted, so login works until the user toggles the tick off.
     */
    private boolean mIsSelectAgreement = true;


    /**
     * Both fields share one focus animation, and the Enter key and scroll listeners set up in
     * showLogoView() undo it.
     */
    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        notShowLogoView(mInputLoginPhone, vwTop, llLogoView);
        notShowLogoView(mEtLoginPwd, vwTop, llLogoView);
        showLogoView();
    }


    @Override
    public void initOnClickListener() {
        mTvLogin.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mTvCodeLogin.setOnClickListener(this);
        mTvServiceAgreement.setOnClickListener(this);
        mTvSelectAgreement.setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        //加载控件需要默认加载的方法
        mRippleDrawable = (RippleDrawable) mTvLogin.getBackground();
        mRippleDrawable.setAlpha(100);

        mLoginPresenter = new LoginPresenter(this, this);
        //输入框
        mInputLoginPhone.getmInputEditView().setInputType(InputType.TYPE_CLASS_NUMBER);
        mInputLoginPhone.setmHintStr("请输入手机号");
        mInputLoginPhone.setmHintUpStr("手机号");
        mInputLoginPhone.closeText();

        mEtLoginPwd.getmInputEditView().setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEtLoginPwd.setmHintStr("请输入密码");
        mEtLoginPwd.setmHintUpStr("密码");
        mEtLoginPwd.closeText();
        mEtLoginPwd.setTypeToPwd();
        mRippleDrawable.setAlpha(100);
        // The button stays unclickable until saveBackgroup sees text in both fields.
        mTvLogin.setClickable(false);

        editListenter();

        String userPhone = "";
        // A phone passed by the router wins over the one stored under the "phone" preference. If
        // both are empty, the field is left blank and unfocused.
        if (mPhoneStr != null && !"".equals(mPhoneStr)) {
            userPhone = mPhoneStr;
        } else {
            userPhone = SPUtil.getData(this, "phone", new String());
        }
        if (userPhone != null && !userPhone.equals("") && userPhone.length() > 0) {
            EditText et = mInputLoginPhone.setEditFocusable(true);
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            et.requestFocusFromTouch();
            // Raises the hint with the same arguments the focus listener uses on focus gain, so
            // the label does not cover the prefilled number.
            mInputLoginPhone.textViewAnimator(true, 18, 12);
            mInputLoginPhone.setmEditStr(userPhone);
            // Puts the cursor after the last digit, for example at index 11 for an 11-digit
            // number.
            et.setSelection(et.getText().toString().length());
        }
    }

    /**
     * Each callback stores its own field's current text and then re-checks the button using both
     * stored values. The button state therefore always follows the latest text of both fields.
     */
    public void editListenter() {
        //监听控件是否为空
        mInputLoginPhone.setmIsNullEditListenter(new IsNullEditListenter() {
            @Override
            public void isNullEditStr(EditText mEditStr) {
                mPhoneStr = mEditStr.getText().toString();
                saveBackgroup(mPhoneStr, mPwdStr);
            }
        });

        mEtLoginPwd.setmIsNullEditListenter(new IsNullEditListenter() {
            @Override
            public void isNullEditStr(EditText mEditStr) {
                mPwdStr = mEditStr.getText().toString();
                saveBackgroup(mPhoneStr, mPwdStr);
            }
        });
    }

    /**
     * Needs mRippleDrawable from initData. With phone "1" and password "" the button gets alpha
     * 100 and becomes unclickable. With phone "1" and password "a" it gets alpha 255 and becomes
     * clickable.
     */
    public void saveBackgroup(String userPhone, String pwd) {
        if (userPhone != null && !userPhone.equals("") && pwd != null && !pwd.equals("")) {
            mRippleDrawable.setAlpha(255);
            mTvLogin.setClickable(true);
        } else {
            mRippleDrawable.setAlpha(100);
            mTvLogin.setClickable(false);
        }
    }

    public void showLogoView() {
        mEtLoginPwd.getmInputEditView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Reacts only to the key-down half of Enter. Returning false lets the edit text
                // still handle the key.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    showLogoView(vwTop, llLogoView);
                }
                return false;
            }
        });

        mScrollLayout.addCanScrollListener(new ReboundScrollView.CanScroll() {

            @Override
            public void IsCanScroll(boolean b) {
                // Hides the keyboard and moves focus to the spare mTvFocusable view, so the edit
                // fields lose focus. Their listeners then get false and start no collapse while
                // the logo expands again.
                SystemUtil.hideKeyBoard(LoginActivity.this);
                mTvFocusable.setFocusable(b);
                mTvFocusable.setFocusableInTouchMode(b);
                mTvFocusable.requestFocus();
                mTvFocusable.requestFocusFromTouch();
                showLogoView(vwTop, llLogoView);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Repeats the button's emptiness check, so a click that arrives while a field is
                // empty does nothing.
                if (mPhoneStr == null || "".equals(mPhoneStr) || mPwdStr == null || "".equals(mPwdStr)) {
                    return;
                }
                if (!mIsSelectAgreement) {
                    ToastUtil.show(this, "未同意优税猫服务协议", false);
                    return;
                }

                if (mPhoneStr != null && !mPhoneStr.equals("")) {
                    // The presenter was built with this activity as both its context and its
                    // LoginView, and it handles the token request from here.
                    mLoginPresenter.getToken(mPhoneStr, mPwdStr);
                }
                break;
            case R.id.tv_code_login:
                // Acts only when BtnUtils.isFastClick() returns true. It opens the code-login
                // route with the current phone, unless a CodeLoginActivity is already showing.
                // This screen then finishes in both cases.
                if (BtnUtils.isFastClick()) {
                    if (!ActivityManager.activityIsShow(CodeLoginActivity.class)) {
                        ARouter.getInstance().build("/com/lorneria/entp/codeLogin")
                                .withString("mPhoneStr", mPhoneStr)
                                .navigation();
                    }
                    finish();
                }
                break;
            case R.id.tv_forget_pwd:

                // Opens the shared password screen in mode 2 with source "ForgetPass". This branch
                // has no click gate, so repeated taps each navigate.
                ARouter.getInstance().build("/com/lorneria/entp/forget/pwd")
                        .withInt("mType", 2)
                        .withString("mSource", "ForgetPass")
                        .withString("mTitle", "找回密码")
                        .navigation();
                break;
            case R.id.tv_service_agreement:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/msg/Info")
                            .navigation();
                }
                break;
            case R.id.tv_select_agreement:
                // Flips the flag that the login branch checks and swaps the tick icon to match.
                if (mIsSelectAgreement) {
                    mIvSelectAgreement.setImageResource(R.mipmap.icon_un_select_login);
                    mIsSelectAgreement = false;
                } else {
                    mIvSelectAgreement.setImageResource(R.mipmap.icon_select_login);
                    mIsSelectAgreement = true;
                }

                break;

            default:
                break;
        }
    }

    /**
     * Used for both the phone and the password field, despite the parameter name. On focus gain
     * with the spacer at its full y68 height, it animates that height to 0 over 500 ms. Each frame
     * sets the layout height and the logo alpha to value/height. For example, with a height of
     * 178, a frame value of 89 gives a height of 89 and an alpha of 0.5. Focus loss starts no
     * animation.
     */
    public void notShowLogoView(MyTextInputEditLayout pwdEdit, View linearLayout, LinearLayout logoView) {
        pwdEdit.getmInputEditView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                pwdEdit.isShowUpline(b, mPhoneStr);
                pwdEdit.textViewAnimator(b, 18, 12);
                final ValueAnimator anim;
                final float height = getResources().getDimension(R.dimen.y68);
                // The float dimension matches the int pixel height within a pixel, e.g. 178.5 and
                // 179. Once the spacer is collapsed, further focus gains start nothing.
                if (b && (Math.abs(height - linearLayout.getHeight()) < 1)) {
                    anim = ValueAnimator.ofFloat(height, 0);
                } else {
                    anim = null;
                }
                if (anim != null) {
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                            // The cast truncates the fraction, for example 178.5 becomes 178.
                            layoutParams.height = (int) value;
                            linearLayout.setLayoutParams(layoutParams);
                            logoView.setAlpha(value / height);
                        }
                    });
                    anim.setDuration(500);
                    anim.start();
                }
            }
        });
    }

    /**
     * Reverse of the focus collapse: grows the spacer from 0 to the y68 height over 500 ms and
     * fades the logo back in. It starts only when the laid-out height is exactly 0, so a spacer
     * that is full or partly collapsed is left alone.
     */
    public void showLogoView(View linearLayout, LinearLayout logoView) {
        final ValueAnimator anim;
        final float height = getResources().getDimension(R.dimen.y68);
        if ((linearLayout.getHeight() == 0)) {
            anim = ValueAnimator.ofFloat(0, height);
        } else {
            anim = null;
        }
        if (anim != null) {
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                    layoutParams.height = (int) value;
                    linearLayout.setLayoutParams(layoutParams);
                    logoView.setAlpha(value / height);
                }
            });
            anim.setDuration(500);
            anim.start();
        }
    }

}
