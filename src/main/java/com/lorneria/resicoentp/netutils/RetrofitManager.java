/*
 * Holds one Retrofit instance for the app, built by initRetrofit and used by create, so
 * initRetrofit must run before create. The OkHttp client from genericClient adds headers chosen by
 * a type string. When a response comes back 401, it asks TokenFail.getNewToken for a fresh token
 * and replays the request once with it. Token state lives in SPUtil under spAccessToken,
 * spRefreshToken and spTokenVersion, shared with TokenFail and CommonNetUtils.getToken, and the
 * version counter tells concurrent 401 handlers whether someone has already refreshed. Static
 * helpers also throttle login and network actions and mute request logging.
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

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit单例
 */
public class RetrofitManager {
    /**
     * Read once, when the class loads, from the backend.url system property. The appended slash is
     * needed because Retrofit rejects a base URL that does not end in '/'. Reassigning it later
     * only affects Retrofit instances built afterwards.
     */
    public static String BASE_URL = System.getProperty("backend.url", "https://api.example") + "/";

    /**
     * 服务器连接超时时长（秒）
     */
    public static final int CONNECT_TIMEOUT = 10;
    /**
     * 等待服务器返回超时时长（秒）
     */
    public static final int READ_TIMEOUT = 10;
    /**
     * 写入超时时长（秒）
     */
    public static final int TIMEOUT = 120;

    /**
     * Volatile so that the double-checked getInstance publishes a fully built instance.
     */
    private static volatile RetrofitManager mInstance;
    /**
     * Null until initRetrofit runs. Each initRetrofit call replaces it, and services created
     * earlier keep the old client.
     */
    private Retrofit mRetrofit;
    /**
     * Guards only this class's getNewToken; TokenFail has its own lock, so the two refresh methods
     * do not block each other.
     */
    private static Lock lock = new ReentrantLock();
    private Context mContext;

    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    private RetrofitManager() {
    }

    // type 为 "access_token" 或 "user_pwd"，决定请求头的授权方式
    public void initRetrofit(final Context context, final String type) {
        mContext = context;
        //创建Retrofit

        String BASE_URLTEST = BASE_URL;

        // With type "access_token" requests carry the saved Bearer token; with "user_pwd" they
        // carry the Basic client credential and a form-encoded Content-Type.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URLTEST)
                //添加Json转换器
                .addConverterFactory(GsonConverterFactory.create())
                //设置使用okhttp网络请求
                .client(genericClient(context, type))
                .build();

    }

    // 初始化
    public void initRetrofit(final Context context) {
        // Same as initRetrofit(context, "access_token").
        mContext = context;


        String BASE_URLTEST = BASE_URL;
        //创建Retrofit
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URLTEST)
                //添加Json转换器
                .addConverterFactory(GsonConverterFactory.create())
                //设置使用okhttp网络请求
                .client(genericClient(context, "access_token"))
                .build();

    }

    //创建按 type 添加授权头的client
    public static OkHttpClient genericClient(final Context context, final String type) {
        // Connect and read time out after 10 s, writes after 120 s. Every call builds a new client
        // with its own connection pool.
        return new OkHttpClient.Builder()
                //设置连接超时时长
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                //设置读取超时时长
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                //设置写入超时时长
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                //设置请求拦截器
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        chain.request();

                        String access_token = "";
                        String content_type = "";
                        // A type other than the two known ones leaves Authorization and
                        // Content-Type as empty strings.
                        if (type.equals("access_token")) {//成功获取到token 创建的client
                            access_token = SPUtil.getData(context, "spAccessToken", "");
                            // The token is read on every request, so a refreshed value is picked
                            // up without rebuilding the client. With no saved token the header
                            // value is empty, not "Bearer ".
                            access_token = (access_token == null || access_token.equals("")) ? "" : "Bearer " + access_token;
                            //添加Header
                            content_type = "application/json; charset=UTF-8";
                        } else if (type.equals("user_pwd")) {
                            // NO_WRAP keeps the Base64 output on one line, since a header value
                            // cannot contain a line break.
                            access_token = "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(), Base64.NO_WRAP);
                            content_type = "application/x-www-form-urlencoded; charset=UTF-8";
                        }
                        // addHeader appends rather than replaces, so a header already set on the
                        // incoming request is sent twice.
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

                        //Access_token过期就重新获取, 重新组装请求参数
                        if (isTokenExpired(response)) {

                            //准备加锁刷新新的token
                            int spTokenVersion = (int) SPUtil.getData(context, "spTokenVersion", 0);
                            // The version is read before entering TokenFail's lock; if another
                            // request has already refreshed and bumped it, TokenFail returns the
                            // stored token instead. Example: two requests both read version 3 and
                            // get 401. The first refreshes and saves version 4, and the second
                            // sees 4 ≠ 3 and reuses the new token.
                            String newToken = TokenFail.getNewToken(context, spTokenVersion);
                            // A null token means the refresh failed or sent the user to login, so
                            // the original 401 response is returned after the header rewrite
                            // below. An empty string is not null and still causes a retry.
                            if (newToken != null) {
                                // Built from chain.request(), the request as it entered this
                                // interceptor, so the user-agent and first Authorization added
                                // above are not on it; only the headers listed here are added.
                                Request newRequest = chain.request().newBuilder()
                                        .addHeader("Authorization", "Bearer " + newToken)
                                        .addHeader("Content-Type", "application/json; charset=UTF-8")
                                        .addHeader("Accept-Encoding", "identity")
                                        .addHeader("Connection", "close")
                                        .addHeader("Accept", "*/*")
                                        .build();
                                //生成新的response, 再次执行请求
                                response.close();
                                // The first response is closed before proceeding again because
                                // OkHttp needs the previous response released. The retry's
                                // response is returned as is, skipping the rewrite below, and a
                                // second 401 is not retried.
                                return chain.proceed(newRequest);
                            }
                        }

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
     * The logger skips one message whenever isNetLog is false and then turns it back on. At BODY
     * level a single request produces many messages, so setIsNetLog(false) silences only the next
     * line, not a whole request.
     */
    private static HttpLoggingInterceptor getHttpLog() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (isNetLog) {
                    LogUtil.longlog("NetLog", "retrofitBack = " + message);
                } else {
                    isNetLog = true;
                }
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    /**
     * Static and unsynchronized, shared by every client built here.
     */
    private static boolean isNetLog = true;

    public static void setIsNetLog(boolean isNetLog) {
        RetrofitManager.isNetLog = isNetLog;
    }

    //同步获取新的Access_token
    static String getNewToken(Context context, int version) {
        String access_token = "";
        lock.lock();
        try {
            Integer spTokenVersionNow = SPUtil.getData(context, "spTokenVersion", 0);
            if (spTokenVersionNow.equals(version)) {// 是现在的access_token是同一个
                //同步请求, 成功获取access_token,把新的access_token改成现在的access_token
                SPUtil.saveData(context, "spTokenVersion", version + 1);

                // The user_pwd client sends the Basic credential, and genericClient's own 401
                // handling still applies to this refresh request.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .client(genericClient(context, "user_pwd"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                String refresh_token = SPUtil.getData(context, "spRefreshToken", "");
                retrofit2.Call<TokensBean> codeCall = retrofit.create(BaseApi.class).refreshNewToken(
                        AppUtil.getAppVersionName(context, context.getPackageName()),
                        "YOUR_APP_ID", "refresh_token", refresh_token);

                // execute blocks the calling thread until the response arrives, so this must not
                // run on the main thread.
                retrofit2.Response<TokensBean> refreshToken = codeCall.execute();
                // Only the envelope code is checked. A 400 or 401 sends the user to
                // CodeLoginActivity with mLoginType "outTime" and leaves access_token empty.
                if (refreshToken.body() != null && (refreshToken.body().getCode() == 400 || refreshToken.body().getCode() == 401)) {
                    //刷新token 失效
                    //开启登录页面
                    Intent intent = new Intent();
                    intent.setClass(context, CodeLoginActivity.class);
                    intent.putExtra("mLoginType", "outTime");
                    context.startActivity(intent);
                    ActivityManager.finishAllActivityByLoginActivity();
                } else {
                    if (refreshToken.body() != null) {
                        // Null fields are stored as "", so later reads get an empty string rather
                        // than null.
                        access_token = refreshToken.body().getAccess_token() == null ? "" : refreshToken.body().getAccess_token();
                        SPUtil.saveData(context, "spAccessToken", refreshToken.body().getAccess_token() == null ? "" : refreshToken.body().getAccess_token());
                        SPUtil.saveData(context, "spRefreshToken", refreshToken.body().getRefresh_token() == null ? "" : refreshToken.body().getRefresh_token());
                    }
                }
            } else {
                //否则使用新的, 不用重新请求
                access_token = SPUtil.getData(context, "spAccessToken", "");
                return access_token;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an I/O failure from execute, is reported through
            // PostCrashUtils, and the method then returns whatever access_token holds, usually "".
            PostCrashUtils.postCrash(context, e);
        }
        finally {
            // Released in finally so every exit, including the early return, frees the lock.
            lock.unlock();
        }
        return access_token;
    }

    /**
     * 通过判断: access_token过期的Response的 Code 会等于401
     */
    private static boolean isTokenExpired(okhttp3.Response response) {
        // Only HTTP status 401 counts; an envelope error code inside a 200 body does not trigger a
        // refresh.
        return response.code() == 401;
    }

    /**
     * 判断是否快速登录
     *
     * @return
     */
    private static long lastLoginTime;
    private static final int MIN_lOGIN_DELAY_TIME = 10000;  // 10 second

    /**
     * Returns true when at least 10000 ms have passed since the previous call, and records the
     * time on every call, refused ones included. Example: calls at 0, 4000 and 12000 ms after
     * start give true, false, false, because the third is measured from 4000. The first call is
     * true because lastLoginTime starts at 0.
     */
    public static boolean isFastLogin() {
        boolean flag = false;
        //为了防止重复点击
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastLoginTime;
        if (timeD >= MIN_lOGIN_DELAY_TIME) {
            flag = true;
        }
        lastLoginTime = currentTime;
        return flag;
    }

    /**
     * 10S 能操作一次
     */
    private static final int MIN_CLICK_DELAY_TIME = 10000;
    private static long lastNetTime;

    /**
     * Same rule as isFastLogin with its own timestamp, so the two limits are independent.
     */
    public static boolean isFastNet() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastNetTime;
        if (timeD >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastNetTime = currentTime;
        return flag;
    }


    //创建相应的服务
    public <T> T create(Class<T> service) {
        // Throws NullPointerException if neither initRetrofit overload has run yet.
        return mRetrofit.create(service);
    }

}
