/*
 * Presenter for the login screens. It requests login verification codes while driving a countdown
 * passed in by the caller, registers a user from a code, and exchanges a phone plus a password or
 * code for tokens before opening the index route. Each request method first calls
 * changeNetHostPath, which rewrites the static RetrofitManager.BASE_URL based on the phone number.
 * The mLoginDialog field is shared by both getToken overloads, and the token callbacks dismiss it.
 * getCode casts mContext to Activity so that it can navigate with request code 1001.
 */
package com.lorneria.resicoentp.login.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.TokensBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.login.activity.CodeLoginActivity;
import com.lorneria.resicoentp.login.activity.InputCodeActivity;
import com.lorneria.resicoentp.login.view.LoginView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket_record.fragment.CancelInvoiceFragment;
import com.lorneria.resicoentp.ticket_record.fragment.OpenInvoiceFragment;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.AppUtil;
import com.lorneria.resicoentp.utils.DeviceUuidFactory;
import com.lorneria.resicoentp.utils.MD5Util;
import com.lorneria.resicoentp.utils.MyTimeCount;
import com.lorneria.resicoentp.utils.SPUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class LoginPresenter {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    /**
     * Progress dialog created by getToken; it stays null until a token request begins, which is
     * why the error path checks it.
     */
    private Dialog mLoginDialog;
    private boolean isJump = true;
    private LoginView mLoginView;

    public LoginPresenter(Context context) {
        mContext = context;
        mRetrofitManager = RetrofitManager.getInstance();
    }

    public LoginPresenter(Context mContext, LoginView loginView) {
        this.mContext = mContext;
        mLoginView = loginView;
        mRetrofitManager = RetrofitManager.getInstance();
    }

    /**
     * 获取登录验证码并开始倒计时
     */
    public void getInputCode(String loginName, int type, MyTimeCount myTimeCount) {
        changeNetHostPath(loginName);
        mRetrofitManager.initRetrofit(mContext);
        // The countdown starts before the request is sent; a failed request ends it at once
        // through onFinish, while success calls addCodeCount(false).
        myTimeCount.start();
        Call<ObjectBean<Integer>> loginVerificationCode = mRetrofitManager.create(BaseApi.class).getLoginVerificationCode(loginName);
        CommonNetUtils.getInstance().callNet(loginVerificationCode, mContext, new IMyNetCallBack<Integer>() {

            @Override
            public void back(Integer value, int code, String message) {
                ToastUtil.show(mContext, message, true);
                CodeLoginActivity.addCodeCount(false);
            }

            @Override
            public void backErro(String message, int code) {
                ToastUtil.show(mContext, message, false);
                myTimeCount.onFinish();
            }
        });
    }

    /**
     * 倒计时未开始时获取登录验证码，然后跳转到验证码输入页
     */
    public void getCode(String loginName, int type, MyTimeCount myTimeCount) {
        changeNetHostPath(loginName);
        mRetrofitManager.initRetrofit(mContext, "user_pwd");
        // A new code is requested only when the timer's stored time is exactly 60000 ms. Any other
        // value skips the request and opens the code-input screen with the remaining time, for
        // example 42000 ms, and the caller's type.
        if (myTimeCount.getmTime() == 60000L) {
            myTimeCount.start();
            Call<ObjectBean<Integer>> loginVerificationCode = mRetrofitManager.create(BaseApi.class).getLoginVerificationCode(loginName);
            CommonNetUtils.getInstance().callNet(loginVerificationCode, mContext, new IMyNetCallBack<Integer>() {

                @Override
                public void back(Integer value, int code, String message) {
                    ToastUtil.show(mContext, message, true);
                    CodeLoginActivity.addCodeCount(false);
                    // The code-input screen gets the full 60000 ms, the phone and the type
                    // returned by the server rather than the caller's type; it is opened for a
                    // result with request code 1001.
                    ARouter.getInstance().build("/com/lorneria/entp/inputCode")
                            .withLong("mTime", 60000L).withString("mUserPhone", loginName)
                            .withInt("mType", value).navigation((Activity) mContext, 1001);
                }

                @Override
                public void backErro(String message, int code) {
                    ToastUtil.show(mContext, message, false);
                    // Setting the time back to 60000 ms before onFinish lets the next getCode call
                    // request a code again instead of only navigating.
                    myTimeCount.setmTime(60000L);
                    myTimeCount.onFinish();
                }
            });
        } else {
            ARouter.getInstance().build("/com/lorneria/entp/inputCode")
                    .withLong("mTime", myTimeCount.getmTime()).withString("mUserPhone", loginName)
                    .withInt("mType", type).navigation((Activity) mContext, 1001);
        }
    }

    public void registerUser(String loginName, String vertifyCode) {
        changeNetHostPath(loginName);
        mRetrofitManager.initRetrofit(mContext);

        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("vertifyCode", vertifyCode);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(map));
        Call<ObjectBean<String>> call = mRetrofitManager.create(BaseApi.class).registerUser(body);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<String>() {

            @Override
            public void back(String value, int code, String message) {
                // The string returned by registration is used as the password with type rc, so
                // getToken sends it without hashing and creates its own dialog.
                getToken(loginName, value, "rc");
            }

            @Override
            public void backErro(String message, int code) {
                ToastUtil.show(mContext, message, false);
                // clearCode exists only when mContext is an InputCodeActivity; with any other
                // context the cast throws, and the exception is caught and printed.
                try {
                    ((InputCodeActivity) mContext).clearCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getToken(String mUserPhone, String userPassword) {
        // This overload sets up the dialog and the user_pwd client itself, then passes a null
        // type. The three-argument overload therefore skips that setup and MD5-hashes the
        // password.
        mLoginDialog = CentreDialog.createDialog(mContext, "登录中...");
        mLoginDialog.show();
        mLoginDialog.setCanceledOnTouchOutside(false);
        mRetrofitManager.initRetrofit(mContext, "user_pwd");
        getToken(mUserPhone, userPassword, null);
    }

    /**
     * 验证码登录（mType为vc或rc）时密码为验证码，原样传递；
     * 密码登录时传入的密码先做MD5
     */
    public void getToken(String mUserPhone, String userPassword, String mType) {
        changeNetHostPath(mUserPhone);
        // With a non-null type this method creates the dialog and the user_pwd client itself.
        if (mType != null) {
            mLoginDialog = CentreDialog.createDialog(mContext, "登录中...");
            mLoginDialog.show();
            mLoginDialog.setCanceledOnTouchOutside(false);
            mRetrofitManager.initRetrofit(mContext, "user_pwd");
        }
        // Example: type vc with password 123456 sends 123456 unchanged, while a null type, or any
        // value other than vc or rc, sends MD5Util.md5 of it.
        String tempPwd = "vc".equals(mType) || "rc".equals(mType) ? userPassword : MD5Util.md5(userPassword);
        DeviceUuidFactory factory = new DeviceUuidFactory(mContext);
        String uuid = factory.getDeviceUuid().toString();
        // The fifth argument joins the phone and the current time in milliseconds with an
        // underscore, so two logins by the same phone send different values; the app version name
        // and the device UUID go along with it.
        Call<TokensBean> call = mRetrofitManager.create(BaseApi.class).getToken(mType,
                AppUtil.getAppVersionName(mContext, mContext.getPackageName()),
                uuid,
                "YOUR_CLIENT_ID",
                mUserPhone + "_" + new Date().getTime(),
                "password",
                tempPwd);
        CommonNetUtils.getInstance().getToken(call, mContext, new IMyNetCallBack<TokensBean>() {

            @Override
            public void back(TokensBean value, int code, String message) {
                // Static flags tell both invoice fragments to refresh; addCodeCount gets true
                // here, while the code requests pass false.
                OpenInvoiceFragment.isRefreshOpenInvoice = true;
                CancelInvoiceFragment.isCancelInvoiceRefresh = true;
                CodeLoginActivity.addCodeCount(true);
                mLoginDialog.dismiss();
                ARouter.getInstance().build("/com/lorneria/entp/index")
                        .navigation(mContext, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // Once the index screen arrives, the activity whose class matches
                                // mContext and CodeLoginActivity are finished.
                                ActivityManager.finishActivity(mContext.getClass());
                                ActivityManager.finishActivity(CodeLoginActivity.class);
                            }
                        });
                // The phone is stored under the "phone" key, the one entry ForgetPwdPersenter
                // keeps when it clears stored data.
                SPUtil.saveData(mContext, "phone", mUserPhone);
            }

            @Override
            public void backErro(String message, int code) {
                // The error path clears any entered code first, then shows a toast and dismisses
                // the dialog if one was created.
                try {
                    ((InputCodeActivity) mContext).clearCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.show(mContext, message, false);
                if (mLoginDialog != null) {
                    mLoginDialog.dismiss();
                }
            }
        });
    }

    public void changeNetHostPath(String userPhone) {
        // 正式&测试接口切换
        if (TextUtils.equals("https://api.app-backend.example", "https://api.app-backend.example")) {
            // Looks for seven 1s within at most the first 8 characters. 11111112345 gives 11111112
            // and selects the dev default, while 13811111111 gives 13811111 and selects the
            // production default. Either way the backend.url system property overrides the
            // default, and a slash is appended. A null phone throws.
            if (userPhone.substring(0, Math.min(8, userPhone.length())).contains("1111111"))
                RetrofitManager.BASE_URL = System.getProperty("backend.url", "http://dev.app-backend.example:8002") + "/";
            else
                RetrofitManager.BASE_URL = System.getProperty("backend.url", "https://api.app-backend.example") + "/";
        }
    }

}
