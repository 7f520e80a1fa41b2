/*
 * Presenter that sends verification-code and password-change requests through the shared
 * RetrofitManager and CommonNetUtils, reporting each server message as a toast. Each method calls
 * initRetrofit with the context before it creates the API. A successful password change resets the
 * app to LoginActivity and wipes stored preferences except the phone number.
 */
package com.lorneria.resicoentp.login.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.login.activity.LoginActivity;
import com.lorneria.resicoentp.login.view.ForgetPwdView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MyTimeCount;
import com.lorneria.resicoentp.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ForgetPwdPersenter {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private Dialog mLoginDialog;
    private ForgetPwdView mForgetPwdView;

    public ForgetPwdPersenter(Context context, ForgetPwdView forgetPwdView) {
        mContext = context;
        mForgetPwdView = forgetPwdView;
        mRetrofitManager = RetrofitManager.getInstance();
    }

    /**
     * 获取验证码接口
     */
    public void getCode(String phone, int type, MyTimeCount myTimeCount) {
        mRetrofitManager.initRetrofit(mContext);
        // phone and type are passed straight to the verification-code endpoint.
        Call<ObjectBean<Boolean>> verificationCode = mRetrofitManager.create(BaseApi.class).getVerificationCode(phone, type);
        CommonNetUtils.getInstance().callNet(verificationCode, mContext, new IMyNetCallBack<Boolean>() {

            @Override
            public void back(Boolean value, int code, String message) {
                ToastUtil.show(mContext, message, true);
            }

            @Override
            public void backErro(String message, int code) {
                // This method never starts the countdown; a failed request ends the caller's
                // countdown early through onFinish, and the success path leaves the timer
                // untouched.
                myTimeCount.onFinish();
                ToastUtil.show(mContext, message, false);
            }
        });
    }

    /**
     * type:2：忘记密码，其他：更改密码
     */
    public void updatePass(String loginName, String vertifyCode, String newPswd, int type) {
        mRetrofitManager.initRetrofit(mContext);

        // The three fields are serialised to a JSON object and sent as an application/json body to
        // either endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("vertifyCode", vertifyCode);
        map.put("newPswd", newPswd);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(map));
        Call<ObjectBean<Boolean>> call;
        // Only type 2 uses the forgot-password endpoint; every other value, such as 1, goes to the
        // update endpoint with the same body.
        if (type == 2) {
            call = mRetrofitManager.create(BaseApi.class).forgetPassword(body);
        } else {
            call = mRetrofitManager.create(BaseApi.class).updatePass(body);
        }
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Boolean>() {

            @Override
            public void back(Boolean value, int code, String message) {
                ToastUtil.show(mContext, message, true);
                // Finishes the activities tracked by ActivityManager, then starts LoginActivity
                // from the stored context.
                ActivityManager.finishAllActivity();
                Intent mIntent = new Intent();
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
                // 清空所有SP数据，保留手机号
                String phone = new String(SPUtil.getData(mContext, "phone", ""));
                SPUtil.clearAllSP(mContext);
                SPUtil.saveData(mContext, "phone", phone);
            }

            @Override
            public void backErro(String message, int code) {
                ToastUtil.show(mContext, message, false);
            }
        });
    }

}
