/*
 * Builds the one OkHttp and Retrofit stack that turns ApiService declarations into working calls.
 * A static getter creates it on first use. The constructor chains four interceptors in this order:
 * cache-policy rewriting, header and URL rewriting, retry on an expired token, then logging. The
 * header step swaps the fixed Retrofit host for Constant.getBaseUrl(), drops the cipher path
 * segments when encryption is off, and attaches the stored "accountToken" as a Bearer header. The
 * retry step reads that same SPUtils key, so stored tokens are shared between the two steps.
 */
package com.net.http;

import android.text.TextUtils;

import com.base.base.BaseApplicationLike;
import com.base.common.Constant;
import com.base.common.NetConfig;
import com.base.utils.DeviceUtil;
import com.base.utils.LogUtils;
import com.base.utils.SPUtils;
import com.net.MyX509TrustManager;
import com.net.util.NetUtil;
import com.net.util.TokenRefreshHandle;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiStrategy {

    /**
     * Set as a side effect of the private constructor, and read through getApiService.
     */
    public static ApiService apiService;

    /**
     * 10 * 1000 = 10000 ms, applied as the OkHttp connect timeout; READ_TIME_OUT sets the read
     * timeout the same way.
     */
    public static final int CONNECT_TIME_OUT = 10 * 1000;
    public static final int READ_TIME_OUT = 10 * 1000;

    /**
     * Checks for null once without the lock and again inside the class lock, so only the first
     * caller builds the client. The ApiStrategy object itself is thrown away, because the
     * constructor stores the proxy in the static field.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiStrategy.class) {
                if (apiService == null) {
                    new ApiStrategy();
                }
            }
        }
        return apiService;
    }

    private ApiStrategy() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Request and response bodies are logged only when Constant.isDebug() is true; otherwise
        // the logging interceptor is switched off.
        loggingInterceptor.setLevel(Constant.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        File cachePath = new File(BaseApplicationLike.getContext().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104857600 bytes of HTTP cache, kept in the "cache" folder under the
        // app cache directory.
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = new Cache(cachePath, cacheSize);
        Interceptor headerInterceptorSubscribe = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // addHeader appends rather than replaces. The "sid" value is the Android ID
                // followed by the current epoch milliseconds, so it changes on every request.
                Request.Builder builder = request.newBuilder()
                        .addHeader("Content-Type", "application/json; charset=UTF-8")
                        .addHeader("user-agent", "android")
                        .addHeader("Accept-Encoding", "identity")
                        .addHeader("Connection", "close")
                        .addHeader("Accept", "*/*")
                        .addHeader("versionCode", DeviceUtil.getBuildVersionCode() + "")
                        .addHeader("versionName", DeviceUtil.getBuildVersionName())
                        .addHeader("deviceId", DeviceUtil.getAndroidID(BaseApplicationLike.getContext()))
                        .addHeader("systemVersion", DeviceUtil.getOSVersion())
                        .addHeader("macAddr", DeviceUtil.getMacAddress(BaseApplicationLike.getContext()))
                        .addHeader("model", DeviceUtil.getModel())
                        .addHeader("clientId", Constant.getClientId())
                        .addHeader("clientSecret", Constant.getClientSecret())
                        .addHeader("sid", DeviceUtil.getAndroidID(BaseApplicationLike.getContext()) + new Date().getTime())
                        .addHeader("platformNo", Constant.getSysId()+"");
                // Runs before the URL branches below, so the logout branch can overwrite this
                // Authorization with header() and the symmetric-key branch can remove it.
                addTokenToHeader(builder);
                // Retrofit is built with a fixed host, and here each request is pointed at
                // Constant.getBaseUrl(). Because this runs per request, a change to the base URL
                // takes effect without rebuilding the client.
                String url = chain.request().url().toString().replace("https://api.service.example", Constant.getBaseUrl());
                builder.url(url);
                // With encryption off, a path such as "/auth/1/cipher-syc/logout/T" becomes
                // "/auth/logout/T". The later contains() checks use the rewritten url, and their
                // matched fragments contain no cipher segment, so they match either way.
                if (!NetConfig.isEncrypt) {
                    url = url.replace("/1/cipher-asyc", "").replace("/1/cipher-syc", "");
                    builder.url(url);
                }
                if (url.contains("/upload/batch")) {
                    builder.addHeader("Api-Version", "1");
                } else if (url.contains("/logout/")) {
                    // Takes everything after the last slash as the token; for ".../logout/T" the
                    // token is "T" and the URL sent becomes ".../logout".
                    String token = url.substring(url.lastIndexOf("/") + 1);
                    //特殊处理注销操作，将token存放到header中
                    builder.header("Authorization", "Bearer " + token);
                    //重新设置url是去除token信息，避免token信息暴露到URL上
                    builder.url(url.substring(0, url.lastIndexOf("/")));
                } else if (url.contains("/client/symmetric-key")) {
                    // 获取对称密钥时不携带令牌
                    builder.removeHeader("Authorization");
                }
                Request newRequest = builder.build();
                return chain.proceed(newRequest);
            }
        };
        Interceptor headerInterceptor1 = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // chain.request() here is the request already rebuilt by the header interceptor,
                // since that one runs earlier in the chain, so its Authorization header is the one
                // actually sent.
                Response response = chain.proceed(chain.request());
                if (chain.request().url().toString().contains("/client/symmetric-key")) {
                    return response;
                }
                String newTokeStr = "";
                // Tries only once: the reply to the retried request is returned as is, even if it
                // also reports an expired token.
                if (TokenRefreshHandle.isTokenExpired(response)){
                    //获取请求的header
                    String tokenStr = chain.request().header("Authorization");
                    String currentTokenStr = SPUtils.getString("accountToken");
                    //判断当前令牌是否和请求里面的令牌一致,如果不一致,直接用当前令牌重试
                    if(TextUtils.equals(tokenStr,"Bearer "+currentTokenStr)){
                        newTokeStr = SPUtils.getString("tokenVersion");
                        newTokeStr = TokenRefreshHandle.getNewToken(newTokeStr);
                        LogUtils.e("拿到的新token");
                    }else{
                        newTokeStr = currentTokenStr;
                    }

                    // The first response is closed before proceed is called a second time, which
                    // releases it while the retried request runs.
                    response.close();
                    Request newRequest = chain.request().newBuilder()
                            .removeHeader("Authorization")
                            .addHeader("Authorization", "Bearer " + newTokeStr).build();
                    // The retried request still carries every other header from the first attempt;
                    // only Authorization is replaced.
                    return chain.proceed(newRequest);
                }
                return response;
            }
        };
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
        .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);
        // Application interceptors run in the order they are added.
        // mRewriteCacheControlInterceptor is an instance field initializer, so it is already
        // assigned when the constructor body reaches this line.
        builder.addInterceptor(mRewriteCacheControlInterceptor);
        builder.addInterceptor(headerInterceptorSubscribe);
        builder.addInterceptor(headerInterceptor1);
        // Added last, so it logs the request after the header and URL rewrites and sees the reply
        // that came back from the token-retry step.
        builder.addInterceptor(loggingInterceptor);

        builder.cache(cache);
        OkHttpClient client = builder.build();
        // Retrofit parses bodies with Gson and returns RxJava2 Observables; create() yields the
        // proxy stored in the static field.
        apiService = new Retrofit.Builder()
                .client(client)
                .baseUrl("https://api.service.example")
                .addConverterFactory(GsonConverterFactory.create())    //json转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())    //rxjava2回调适配器
                .build().create(ApiService.class);
    }

    //根据网络状态调整缓存策略：有网时沿用请求的缓存头，没网时使用本地缓存
    private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // cacheControl is read from the incoming request, before the offline rewrite below,
            // and is reused to set the response header when online.
            Request request = chain.request();
            //缓存策略
            String cacheControl = request.cacheControl().toString();
            //离线时，请求未指定缓存策略则强制走网络，否则强制使用缓存
            if (!NetUtil.isConnected(BaseApplicationLike.getContext())) {
                request = request.newBuilder()
                        .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            // Connectivity is checked a second time after the call, so the response header follows
            // the network state at return time, which can differ from the state before the call.
            if (NetUtil.isConnected(BaseApplicationLike.getContext())) {
                //有网的时候，使用请求中的缓存策略
                response = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma") // 清除头信息，因为服务器如果不支持，会返回一些干扰信息，不清除下面无法生效
                        .build();
            }
            else {
                //没网的时候设置头信息,延长缓存数据的时间.使用一个设置最大过期时间的值覆盖原有的过期时间的值（两天的秒数）
                response = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        }
    };

    /**
     * 60 * 60 * 24 * 2 = 172800 seconds, used as max-stale in the offline response header.
     */
    private final static long CACHE_STALE_SEC = 60 * 60 * 24 * 2;

    /**
     * Builds a TLS socket factory whose only trust manager is MyX509TrustManager, with a fresh
     * SecureRandom; it does nothing until it is passed to the client builder.
     */
    private SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{new MyX509TrustManager(BaseApplicationLike.getContext())}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    private void addTokenToHeader(Request.Builder builder) {
        // An empty stored token adds no Authorization header at all, rather than an empty "Bearer
        // " value.
        String token = SPUtils.getString("accountToken");
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", "Bearer " + token);
        }
    }

    /**
     * Returns true for any URL without "/auth/". Among "/auth/" URLs, it returns true only for the
     * QR-login token, QR-login confirm and password-reset paths; for example, "/auth/login" gives
     * false.
     */
    private boolean checkApiIsNeedToken(String apiUrl) {
        if (!apiUrl.contains("/auth/")){
            return true;
        }
        return apiUrl.contains("/client/qr-login/token") || apiUrl.contains("/client/qr-login/confirm") || apiUrl.contains("/account/password/reset");
    }

}
