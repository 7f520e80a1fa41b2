/*
 * Performs the synchronous token refresh used by RetrofitManager's interceptor after a 401. A
 * static lock serializes callers, and the spTokenVersion counter stored through SPUtil lets only a
 * caller holding the current version send the refresh request. Callers whose version is already
 * outdated get the stored access token back. The refresh request goes through genericTokenClient,
 * which adds the Basic credential but has no 401 retry, so it cannot re-enter this method. On a
 * rejected refresh the user is sent to CodeLoginActivity and null is returned, which makes the
 * interceptor pass the original 401 on.
 */
package com.lorneria.resicoentp.netutils;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.TokensBean;
import com.lorneria.resicoentp.crash.PostCrashUtils;
import com.lorneria.resicoentp.login.activity.CodeLoginActivity;
import com.lorneria.resicoentp.utils.AppUtil;
import com.lorneria.resicoentp.utils.LogUtil;
import com.lorneria.resicoentp.utils.SPUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Extending Thread is what lets the unqualified sleep call below resolve to Thread.sleep.
 */
public class TokenFail extends Thread {


    /**
     * Static, so callers from every client share one refresh at a time.
     */
    private static Lock lock = new ReentrantLock();

    /**
     * Returns the new access token, the stored token if another caller already refreshed, or null
     * when there is no refresh token, when the refresh is rejected, when the body is empty, or
     * when an exception occurs.
     */
    static String getNewToken(Context mContext, int version) {
        //同步请求, 成功获取access_token,把新的access_token改成现在的access_token
        String access_token = "";
        Log.e("refreshNewToken","进入刷新token" );
        lock.lock();
        try {
            Integer spTokenVersionNow = SPUtil.getData(mContext, "spTokenVersion", 0);
            // Equal versions mean nobody has refreshed since this caller's request failed, so this
            // caller performs the refresh.
            if (spTokenVersionNow.equals(version)) {
                Log.e("refreshNewToken","进入锁的刷新token" );
                Log.e("refreshNewToken", "version：" + version + "SPUtil.getData(mContext, SPConfigure.SP_TOKEN_VERSION, 0)---" +
                        SPUtil.getData(mContext, "spTokenVersion", 0));
                // 是现在的access_token是同一个
                String refresh_token = SPUtil.getData(mContext, "spRefreshToken", "");
                // Waits 600 ms while holding the lock, so every queued caller waits at least that
                // long. An interrupt here lands in the catch and returns null.
                sleep(600);
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(RetrofitManager.BASE_URL)
                        .client(genericTokenClient(mContext, "user_pwd"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();


                // With no saved refresh token, no request is made and the version is not bumped.
                // The method falls through to return null, and each later 401 repeats this check.
                if (refresh_token != null && !"".equals(refresh_token)) {
                    Log.e("refreshNewToken","刷新token的参数：--" + AppUtil.getAppVersionName(mContext, mContext.getPackageName()) +
                            "----YOUR_APP_ID--------------refresh_token" );
                    retrofit2.Call<TokensBean> codeCall = retrofit.create(BaseApi.class).refreshNewToken(
                            AppUtil.getAppVersionName(mContext, mContext.getPackageName()),
                            "YOUR_APP_ID", "refresh_token", refresh_token);

                    Response<TokensBean> refreshToken = codeCall.execute();
                    // Rejection is detected from either the HTTP status or the envelope code, e.g.
                    // an HTTP 200 whose body code is 401.
                    if (refreshToken.code() == 400 || refreshToken.code() == 401 || (refreshToken.body() != null && (refreshToken.body().getCode() == 400 || refreshToken.body().getCode() == 401))) {
                        //刷新token 失效
                        //开启登录页面
                        Intent intent = new Intent();
                        intent.setClass(mContext, CodeLoginActivity.class);
                        intent.putExtra("mLoginType", "outTime");
                        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-Activity
                        // context such as the application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        Log.e("refreshNewToken","刷新token失效" );
                        ActivityManager.finishAllActivityByLoginActivity();
                        // Bumping the version even on rejection makes callers waiting on the lock
                        // return the stored token instead of repeating a refresh that is known to
                        // fail.
                        SPUtil.saveData(mContext, "spTokenVersion", version + 1);
                        return null;
                    } else {
                        if (refreshToken.body() != null) {
                            access_token = refreshToken.body().getAccess_token() == null ? "" : refreshToken.body().getAccess_token();
                            SPUtil.saveData(mContext, "spAccessToken", refreshToken.body().getAccess_token() == null ? "" : refreshToken.body().getAccess_token());
                            SPUtil.saveData(mContext, "spRefreshToken", refreshToken.body().getRefresh_token() == null ? "" : refreshToken.body().getRefresh_token());
                            // The version moves on only after the new tokens are saved, so a
                            // waiting caller that sees the new version reads the new access token.
                            SPUtil.saveData(mContext, "spTokenVersion", version + 1);
                            Log.e("refreshNewToken","刷新token成功" );
                        }
                        // A response without a body saves nothing, leaves the version unchanged
                        // and returns null.
                        return refreshToken.body() != null ? access_token : null;
                    }

                } else {
                    Log.e("refreshNewToken","本地的刷新token 存在" );
                }
            } else {
                Log.e("refreshNewToken","刷新token成功之后调起的接口 可以直接返回 刷新之后的token" );
                //否则使用新的, 不用重新请求
                return SPUtil.getData(mContext, "spAccessToken", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            PostCrashUtils.postCrash(mContext, e);
            return null;
        } finally {
            // Unlocked in finally so every return inside the try releases the lock.
            lock.unlock();
        }
        return null;
    }


    /**
     * Builds the same headers and timeouts as RetrofitManager.genericClient but without the 401
     * refresh, so the refresh endpoint's own 401 reaches the rejection check in getNewToken.
     */
    private static OkHttpClient genericTokenClient(final Context mContext, final String type) {
        return new OkHttpClient.Builder()
                //设置连接超时时长
                .connectTimeout(RetrofitManager.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                //设置读取超时时长
                .readTimeout(RetrofitManager.READ_TIMEOUT, TimeUnit.SECONDS)
                //设置写入超时时长
                .writeTimeout(RetrofitManager.TIMEOUT, TimeUnit.SECONDS)
                //设置请求拦截器
                .addInterceptor(new Interceptor() {

                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        chain.request();

                        String access_token = "";
                        String content_type = "";
                        if (type.equals("access_token")) {
                            access_token = SPUtil.getData(mContext, "spAccessToken", "");
                            access_token = (access_token == null || access_token.equals("")) ? "" : "Bearer " + access_token;
                            //添加Header
                            content_type = "application/json; charset=UTF-8";
                        } else if (type.equals("user_pwd")) {
                            access_token = "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
                            content_type = "application/x-www-form-urlencoded; charset=UTF-8";
                        }
                        Request request = chain.request().newBuilder()
                                .addHeader("user-agent", "android")
                                .addHeader("Authorization", access_token)
                                .addHeader("Content-Type", content_type)
                                .addHeader("Accept-Encoding", "identity")
                                .addHeader("Connection", "close")
                                .addHeader("Accept", "*/*")
                                .build();

                        Log.e("net", "网络可用");
                        okhttp3.Response response = chain.proceed(request);
                        response = response.newBuilder()
                                .removeHeader("Pragma")
                                .addHeader("Content-Type", "application/json; charset=UTF-8")
                                .build();
                        return response;
                    }
                }).addInterceptor(getHttpLog())
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
    }

    /**
     * Always logs, unlike RetrofitManager's logger, which setIsNetLog can mute.
     */
    private static HttpLoggingInterceptor getHttpLog() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.longlog("NetLog", "retrofitBack = " + message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

}
