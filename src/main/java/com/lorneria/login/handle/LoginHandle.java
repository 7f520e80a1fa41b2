/*
 * Static helpers for login-screen networking and UI. getVerifyCode, login and the push bind calls
 * each build a parameter map from RequestParamsFactory, wrap it in a request body and post it
 * through HttpUtil to an HttpObserver. The jpush_success flag in SPUtils records the last bind or
 * unbind result. isShowLogoView animates a logo's top padding and alpha.
 */
package com.lorneria.login.handle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.base.common.Constant;
import com.base.utils.SPUtils;
import com.draviren.utils.MD5Util;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;

import java.util.Map;

import okhttp3.RequestBody;

public class LoginHandle {
    /**
     * Values for loginType in login; only LOGIN_TYPE_PWD makes login MD5-hash the password.
     */
    public static final int LOGIN_TYPE_PWD = 1;
    public static final int LOGIN_TYPE_CODE = 2;
    public static final int LOGIN_TYPE_QRCODE = 3;


    /**
     * Values passed as verifyCodeType by getVerifyCode.
     */
    public static final int VERIFY_TYPE_AUTH = 1;       //用户认证
    public static final int VERIFY_TYPE_CONFIRM = 2;    //确认用户
    public static final int VERIFY_TYPE_ERROR = 3;
    public static final int VERIFY_TYPE_REGISTER = 4;   //校验注册参数
    public static final int VERIFY_TYPE_PWD = 5;        //修改密码
    public static final int VERIFY_TYPE_INFO = 6;       //用户信息


    /**
     * Requests a verification code sent to phone, with type one of the VERIFY_TYPE constants; the
     * reply goes to httpObserver.
     */
    public static void getVerifyCode(String phone, int type, HttpObserver httpObserver) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("sendTo", phone);
        map.put("verifyCodeType", type);
        // Uses getSYCEncryptionBody, whereas login uses getReuestBody.
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().getVerifyCode(body), httpObserver);
    }

    /**
     * Sends client id and secret, username, password, platform number and loginType; for code or
     * QR login the password argument passes through unchanged.
     */
    public static void login(int type, String username, String password, HttpObserver httpObserver) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("clientId", Constant.getClientId());
        map.put("clientSecret", Constant.getClientSecret());
        map.put("username", username);
        if (type == LOGIN_TYPE_PWD) {
            map.put("password", MD5Util.md5(password));
        } else {
            map.put("password", password);
        }
        map.put("platformNo", Constant.getSysId());
        map.put("loginType", type);
        // Saved before the request is sent, so the phone stays stored even when login fails.
        SPUtils.putString("phone", username);
        RequestBody body = RequestParamsFactory.getReuestBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().login(body), httpObserver);
    }

    /**
     * Slides the logo in or out by animating its top padding between 0 and its original value over
     * 400 ms, with alpha following the same fraction.
     */
    public static void isShowLogoView(View logoView, boolean isShow) {
        float paddingTop ;
        // The first call caches the original top padding in the view's tag as a Float and later
        // calls read it back, so the tag must hold nothing else.
        if (logoView.getTag() != null) {
            paddingTop = (float) logoView.getTag();
        } else {
            paddingTop = logoView.getPaddingTop();
            logoView.setTag(paddingTop);
        }
        ValueAnimator animator = null;
        // Animates only when the padding is not already at the target end, so repeated show or
        // hide calls do nothing.
        if (isShow && logoView.getPaddingTop() == 0) {
            animator = ValueAnimator.ofFloat(0, paddingTop);
        } else if (!isShow && logoView.getPaddingTop() != 0) {
            animator = ValueAnimator.ofFloat(paddingTop, 0);
        }
        if (animator != null) {
            final float finalPaddingTop = paddingTop;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float cur = (float) animation.getAnimatedValue();
                    // Each frame also sets left, right and bottom padding to 0. With an original
                    // padding of 120, a value of 60 gives alpha 0.5.
                    logoView.setPadding(0, (int) cur, 0, 0);
                    logoView.setAlpha((cur) / finalPaddingTop);
                }
            });
            animator.setDuration(400);
            animator.start();
        }
    }


    /**
     * Registers this device's JPush registration ID under the system id and stores whether that
     * succeeded in jpush_success.
     */
    public static void bindJPushId(Context context){
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("system", Constant.getSysId());
        map.put("jgPushId", JPushInterface.getRegistrationID(context));
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().bindJPushId(body), new HttpObserver<>(context, new ResponseListener<String>() {
            @Override
            public void onSuccess(int code, String message, String s) {
                SPUtils.putBoolean("jpush_success", true);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                SPUtils.putBoolean("jpush_success", false);
            }
        }));
    }

    public static void unbindJPushId(Context context) {
        unbindJPushId(context, null);
    }

    /**
     * Removes the push binding; success clears jpush_success and failure leaves it unchanged, and
     * callBack, when not null, hears either outcome.
     */
    public static void unbindJPushId(Context context, final PushCallBack callBack) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("system", Constant.getSysId());
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().unbindJPushId(body), new HttpObserver<>(context, new ResponseListener<String>() {
            @Override
            public void onSuccess(int code, String message, String s) {
                SPUtils.putBoolean("jpush_success", false);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        }));
    }

    /**
     * Told by unbindJPushId whether the unbind succeeded.
     */
    public interface PushCallBack {
        void onSuccess();
        void onFail();
    }
}
