/*
 * OkHttp interceptor for image requests that adds an "Authorization: Bearer" header when SPUtils
 * holds a non-empty "accountToken" and otherwise passes the request on unchanged.
 */
package com.base.utils.image;

import android.text.TextUtils;

import com.base.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片请求（Picasso 的 OkHttp）登录后带上令牌，同 ApiStrategy 的 Authorization 头。
 */
public class ImageInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The token is read on every request, so login and logout take effect without rebuilding
        // the client.
        String token = SPUtils.getString("accountToken");
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any existing Authorization value instead of adding a second one.
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
