/*
 * Screen for resetting a password with a phone number, an SMS code and a new password. initData
 * sets up the three input layouts, the 60-second resend countdown and the presenter. initView and
 * editListenter wire the fields so that every edit stores the text in mPhoneStr, mCodeStr or
 * mPwdStr and then re-evaluates whether the get-code and submit buttons are enabled. Focusing a
 * field collapses the top header, and scrolling or pressing Enter restores it. onClick passes both
 * requests to ForgetPwdPersenter, and mIsCounting keeps the get-code button disabled while a
 * countdown runs.
 */
package com.lorneria.resicoentp.login.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.RippleDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.login.presenter.ForgetPwdPersenter;
import com.lorneria.resicoentp.login.view.ForgetPwdView;
import com.lorneria.resicoentp.myview.ReboundScrollView;
import com.lorneria.resicoentp.myview.editUtils.IsNullEditListenter;
import com.lorneria.resicoentp.myview.editUtils.MyTextInputEditLayout;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.MyTimeCount;
import com.lorneria.resicoentp.utils.SPUtil;
import com.lorneria.resicoentp.utils.SystemUtil;
import com.lorneria.resicoentp.utils.VerificationUtil;

@Route(path = "/com/lorneria/entp/forget/pwd")
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdView {

    @Bind(R.id.scroll_layout)
    ReboundScrollView mScrollLayout;

    @Bind(R.id.vw_top)
    View vwTop;

    @Bind(R.id.ll_logo_view)
    LinearLayout llLogoView;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.input_phone)
    MyTextInputEditLayout mInputLoginPhone;
    @Bind(R.id.input_code)
    MyTextInputEditLayout mEtInputCode;
    @Bind(R.id.input_pwd)
    MyTextInputEditLayout mEtInputPwd;
    @Bind(R.id.tv_focusable)
    TextView mTvFocusable;
    @Bind(R.id.tv_title_name)
    TextView mTvTitleName;
    @Bind(R.id.tv_set_pwd)
    TextView mTvSetPwd;

    TextView mTvGetCode;


    /**
     * Value 4 makes initView prefill the phone field from the saved "phone" preference and lock
     * it; the value is also passed to getCode and updatePass.
     */
    @Autowired
    public int mType;
    @Autowired
    public String mTitle;
    @Autowired
    public String mSource;





    /**
     * Latest text of the phone, code and password fields, written by the listeners in
     * editListenter; each is null until its field first reports.
     */
    private String mPhoneStr;
    private String mCodeStr;
    private String mPwdStr;

    /**
     * Background of the submit button: alpha 100 shows it as disabled and 255 as enabled, matching
     * its clickable state in saveBackgroup.
     */
    private RippleDrawable mRippleDrawable;

    private MyTimeCount mMyTimeCount;

    /**
     * True from a get-code click until the countdown's onFinish; while it is set, phone edits
     * cannot re-enable the get-code button.
     */
    private boolean mIsCounting;

    private ForgetPwdPersenter mForgetPwdPersenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {
        mMyTimeCount = new MyTimeCount(60 * 1000, 1000);
        //获取验证码
        mTvGetCode = mInputLoginPhone.showGetCode();
        /*初始化Persenter*/
        mForgetPwdPersenter = new ForgetPwdPersenter(this,this);
        mInputLoginPhone.setmHintStr("请输入手机号");
        mInputLoginPhone.setmHintUpStr("手机号");
        mInputLoginPhone.closeText();
        mInputLoginPhone.setInputType(3);
        mEtInputCode.setmHintStr("请输入验证码");
        mEtInputCode.setmHintUpStr("验证码");
        mEtInputCode.closeText();
        mEtInputCode.setInputType(2);
        mEtInputPwd.setmHintStr("请输入新密码");
        mEtInputPwd.setmHintUpStr("密码");
        mEtInputPwd.closeText();
        mEtInputPwd.setTypeToPwd();
        /*title名称*/
        mTvTitleName.setText(mTitle);
        // Assumes the tv_set_pwd background is a RippleDrawable; it starts dimmed to match the
        // unclickable state set in initView.
        mRippleDrawable = (RippleDrawable) mTvSetPwd.getBackground();
        mRippleDrawable.setAlpha(100);
    }

    @Override
    public void initOnClickListener() {
        mTvGetCode.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvSetPwd.setOnClickListener(this);
        mMyTimeCount.timeCountUtilListener(new MyTimeCount.TimeCountUtil() {
            @Override
            public void onTick(long millisUntilFinished) {
                isGetCode(false);
                // Integer division floors the seconds, e.g. 59,400 ms left shows "(59)s后重发".
                mTvGetCode.setText("(" + millisUntilFinished / 1000 + ")s后重发");
            }

            @Override
            public void onFinish() {
                // mIsCounting is cleared before isGetCode(true) so later phone edits can enable
                // the button again; if the phone number is invalid, isGetCode still leaves it
                // disabled.
                mMyTimeCount.cancel();
                mIsCounting = false;
                isGetCode(true);
                mTvGetCode.setText("获取验证码");
            }
        });
    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white,true);
        // Registered on all three fields, so focusing any of them collapses the header.
        notShowLogoView(mInputLoginPhone,vwTop,llLogoView);
        notShowLogoView(mEtInputCode,vwTop,llLogoView);
        notShowLogoView(mEtInputPwd,vwTop,llLogoView);
        showLogoView();
        editListenter();
        // Submit stays unclickable until saveBackgroup sees all three fields non-empty.
        mTvSetPwd.setClickable(false);

        // With mType 4 and a saved phone number, the field is focused, its hint is raised, the
        // number is filled in with the cursor at the end, and the field is then disabled with
        // text_333 text. An empty saved value leaves the field editable, the same as for the other
        // types.
        if (mType == 4){
            String data = SPUtil.getData(this, "phone", "");
            if (data == null || data.equals("") || data.length() <= 0){
                mInputLoginPhone.getmInputEditView().setFocusable(true);
                mInputLoginPhone.getmInputEditView().setFocusableInTouchMode(true);
            }else {
                EditText editText = mInputLoginPhone.setEditFocusable(true);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.requestFocusFromTouch();
                mInputLoginPhone.textViewAnimator(true,18,12);
                mInputLoginPhone.setmEditStr(data);
                editText.setSelection(editText.getText().toString().length());
                editText.setEnabled(false);
                editText.setTextColor(getResources().getColor(R.color.text_333));
            }
        }else{
            mInputLoginPhone.getmInputEditView().setFocusable(true);
            mInputLoginPhone.getmInputEditView().setFocusableInTouchMode(true);
        }

    }

    /*监听*/
    public void editListenter(){

        mInputLoginPhone.setmIsNullEditListenter(new IsNullEditListenter() {
            @Override
            public void isNullEditStr(EditText editStr) {
                mPhoneStr = editStr.getText().toString();
                // Enables get-code only when no countdown is running and the new phone text passes
                // matcherPhoneNum.
                isGetCode(!mIsCounting);
                saveBackgroup(mPhoneStr,mCodeStr,mPwdStr);
            }
        });

        mEtInputCode.setmIsNullEditListenter(new IsNullEditListenter() {
            @Override
            public void isNullEditStr(EditText editStr) {
                mCodeStr = editStr.getText().toString();
                saveBackgroup(mPhoneStr,mCodeStr,mPwdStr);
            }
        });

        mEtInputPwd.setmIsNullEditListenter(new IsNullEditListenter() {
            @Override
            public void isNullEditStr(EditText editStr) {
                mPwdStr = editStr.getText().toString();
                saveBackgroup(mPhoneStr,mCodeStr,mPwdStr);
            }
        });
    }


    /*改变保存按钮的颜色*/
    public void saveBackgroup(String str1,String str2,String str3){
        // Enabled only when all three strings are non-null and non-empty; e.g. ("a", "b", "") dims
        // the button and makes it unclickable.
        if (str1 != null && !str1.equals("") && str2 != null && !str2.equals("") &&
                str3 != null && !str3.equals("")){
            mRippleDrawable.setAlpha(255);
            mTvSetPwd.setClickable(true);
        }else{
            mRippleDrawable.setAlpha(100);
            mTvSetPwd.setClickable(false);
        }
    }

    /*设置获取验证码状态*/
    public void isGetCode(boolean flag){
        // The flag can only disable: false, a null phone or a phone that fails matcherPhoneNum all
        // grey the button out.
        if (mPhoneStr == null || !VerificationUtil.matcherPhoneNum(mPhoneStr) ||
                !flag){
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_b2b));
            mTvGetCode.setClickable(false);
        }else{
            mTvGetCode.setTextColor(getResources().getColor(R.color.btn_backgroup_down));
            mTvGetCode.setClickable(true);
        }
    }

    /*显示logo视图*/
    public void showLogoView(){
        mEtInputPwd.getmInputEditView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter in the password field restores the header; returning false lets the key
                // still be handled normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if (keyCode == KeyEvent.KEYCODE_ENTER)
                    {
                        showLogoView(vwTop,llLogoView);
                    }
                }
                return false;
            }
        });
        /*上下滚动*/
        mScrollLayout.addCanScrollListener(new ReboundScrollView.CanScroll() {

            @Override
            public void IsCanScroll(boolean isCanScroll) {
                // Hiding the keyboard and moving focus to mTvFocusable takes focus away from the
                // edit fields; mTvFocusable can take focus only when isCanScroll is true.
                SystemUtil.hideKeyBoard(ForgetPwdActivity.this);
                mTvFocusable.setFocusable(isCanScroll);
                mTvFocusable.setFocusableInTouchMode(isCanScroll);
                mTvFocusable.requestFocus();
                mTvFocusable.requestFocusFromTouch();
                showLogoView(vwTop,llLogoView);
            }
        });
    }
    

    @Override
    protected void onDestroy() {
        // Cancelling stops tick callbacks from reaching views after the activity is destroyed.
        if (mMyTimeCount != null) {
            mMyTimeCount.cancel();
        }
        super.onDestroy();
    }

    /*点击事件*/
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //获取验证码
            case R.id.tv_get_code:
                // BtnUtils.isFastClick must return true and the phone must match. The countdown is
                // started and the button disabled before the request, and mMyTimeCount is handed
                // to the presenter along with the phone and mType.
                if (BtnUtils.isFastClick() && mPhoneStr != null && VerificationUtil.matcherPhoneNum(mPhoneStr)){
                    mIsCounting = true;
                    mMyTimeCount.start();
                    isGetCode(false);
                    mForgetPwdPersenter.getCode(mPhoneStr,mType,mMyTimeCount);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            //设置密码
            case R.id.tv_set_pwd:
                // Repeats the checks, because the submit button's clickability only tracks
                // non-empty fields and does not check the phone format.
                if (BtnUtils.isFastClick() && mPhoneStr != null && VerificationUtil.matcherPhoneNum(mPhoneStr)
                        && mCodeStr != null && !"".equals(mCodeStr) && mPwdStr != null && !"".equals(mPwdStr)){
                    mForgetPwdPersenter.updatePass(mPhoneStr,mCodeStr,mPwdStr,mType);


                }
                break;
        }
    }


    /**
     * On gaining focus, shrinks topView from dimen y68 to 0 over 500 ms, but only when it is
     * at full height (within a pixel), so focus moving between fields does not restart the animation.
     */
    public void notShowLogoView(final MyTextInputEditLayout pwdEdit, final View topView, final LinearLayout logoView){
        pwdEdit.getmInputEditView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline and hint animation run on both focus gain and focus loss; only the
                // collapse below depends on hasFocus.
                pwdEdit.isShowUpline(hasFocus,mPhoneStr);
                pwdEdit.textViewAnimator(hasFocus,18,12);
                final float height = getResources().getDimension(R.dimen.y68);
                ValueAnimator va = null;
                if (hasFocus){
                    if (Math.abs(height - topView.getHeight()) < 1){
                        va = ValueAnimator.ofFloat(height, 0);
                    }
                }
                if (va != null){
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float valueF = (float) animation.getAnimatedValue();
                            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) topView.getLayoutParams();
                            // The cast truncates toward zero, so the last frame gives exactly 0
                            // height.
                            ll.height = (int) valueF;
                            topView.setLayoutParams(ll);
                            // Logo alpha follows the remaining height; e.g. if y68 resolves to 100
                            // px, a value of 50 gives alpha 0.5.
                            logoView.setAlpha(valueF / height);
                        }
                    });
                    va.setDuration(500);
                    va.start();
                }
            }
        });
    }

    /**
     * Grows topView from 0 to y68 over 500 ms and fades the logo in at the same rate. It runs only
     * when the height is exactly 0, so while a collapse is still in progress nothing happens.
     */
    public void showLogoView(final View topView, final LinearLayout logoView){
        final float height = getResources().getDimension(R.dimen.y68);
        ValueAnimator va = null;
        if (topView.getHeight() == 0){
            // No animator is built for any other height, so repeated calls while the header is
            // shown do nothing.
            va = ValueAnimator.ofFloat(0, height);
        }
        if (va != null){
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float valueF = (float) animation.getAnimatedValue();
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) topView.getLayoutParams();
                    ll.height = (int) valueF;
                    topView.setLayoutParams(ll);
                    logoView.setAlpha(valueF / height);
                }
            });
            va.setDuration(500);
            va.start();
        }
    }
}
