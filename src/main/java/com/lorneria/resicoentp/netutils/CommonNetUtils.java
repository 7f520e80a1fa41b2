/*
 * Runs Retrofit calls asynchronously and reports their outcome to an IMyNetCallBack, either
 * through back with data or through backErro with a user-facing Chinese message. callNet expects
 * the server's ObjectBean envelope. On HTTP 200 the envelope code splits the result into success,
 * forced re-login or server error, while other HTTP statuses and transport failures are mapped to
 * fixed messages. getToken handles the token endpoint instead, storing the access and refresh
 * tokens through SPUtil under the keys that RetrofitManager's interceptor reads. Results are
 * dropped when the context is null and, on most callNet paths, when ActivityManager does not
 * report its activity class as showing.
 */
package com.lorneria.resicoentp.netutils;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.TokensBean;
import com.lorneria.resicoentp.login.activity.CodeLoginActivity;
import com.lorneria.resicoentp.utils.NetUtil;
import com.lorneria.resicoentp.utils.SPUtil;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明：网络请求工具类
 */
public class CommonNetUtils {


    /**
     * Private so the only instance is the one created lazily by getInstance.
     */
    private CommonNetUtils() {
    }

    /**
     * Double-checked locking. The unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * creating one. It relies on mInstance being volatile.
     */
    public static CommonNetUtils getInstance() {
        if (mInstance == null) {
            synchronized (CommonNetUtils.class) {
                if (mInstance == null)
                    mInstance = new CommonNetUtils();
            }
        }
        return mInstance;
    }

    private static volatile CommonNetUtils mInstance;

    /**
     * Shared by every callNet call on the singleton; onFailure compares against it to skip a
     * throwable it has already handled, and every new failure overwrites it.
     */
    private Throwable mThrowable;

    //异步网络请求
    public <T> void callNet(Call<ObjectBean<T>> call, final Context context, final IMyNetCallBack beanIMyCallBack) {
        // enqueue runs the request in the background; on Android, Retrofit's default executor
        // delivers onResponse and onFailure on the main thread.
        call.enqueue(new Callback<ObjectBean<T>>() {
            @Override
            public void onResponse(Call<ObjectBean<T>> call, Response<ObjectBean<T>> response) {
                if (context == null) return;
                // Drops the result when the caller's activity is no longer showing, so a closed
                // screen gets no callback, not even an error.
                if (!ActivityManager.activityIsShow(context.getClass()))
                    return;
                // Only HTTP 200 reads the ObjectBean envelope, and its code field, not the HTTP
                // status, decides the outcome.
                if (response.raw().code() == 200) {
                    final int code = response.body().getCode();
                    String message = response.body().getErrmsg();

                    // 10000 is the success code: the envelope's data, code and message go to back.
                    if (10000 == code) {
                        if (ActivityManager.activityIsShow(context.getClass())) {
                            //请求成功
                            beanIMyCallBack.back(response.body().getData(), code, message);
                        } else {
                            return;
                        }
                    } else if (code == 10007) {
                        // Envelope code 10007 ends the session. The activity stack is cleared
                        // through ActivityManager and CodeLoginActivity opens with mLoginType
                        // "outOther" and the server's errmsg as mOutOtherMsg. No callback is made
                        // in this case.
                        ActivityManager.finishAllActivityByLoginActivity();
                        Intent intent = new Intent();
                        intent.setClass(context, CodeLoginActivity.class);
                        intent.putExtra("mLoginType", "outOther");
                        intent.putExtra("mOutOtherMsg", response.body().getErrmsg());
                        context.startActivity(intent);
                    } else {
                        // Any other envelope code goes to backErro. A message containing
                        // "exception" in any letter case, e.g. "NullPointerException", is replaced
                        // by a generic Chinese hint, while null or other messages pass through
                        // unchanged with the envelope code.
                        if (message != null && message.toLowerCase().contains("exception")) {
                            beanIMyCallBack.backErro("查询异常，可联系运营中心", code);
                        } else {
                            beanIMyCallBack.backErro(message, code);
                        }
                    }
                } else {
                    // Non-200 statuses are grouped into fixed messages, and every one reports
                    // rollbackCode 404, not the real status. For example, 502 gives the
                    // backend-updating message and 413 the file-too-large message, while codes not
                    // listed, such as 401 or 412, fall to the final generic failure.
                    int httpCode = response.raw().code();
                    if (httpCode == 500
                            || httpCode == 501
                            || httpCode == 503 || httpCode == 504
                            || httpCode == 505) {
                        beanIMyCallBack.backErro("网络请求失败", 404);
                        return;
                    } else if (httpCode == 502) {
                        beanIMyCallBack.backErro("后台更新中，请稍后", 404);
                        return;
                    } else if (httpCode == 413) {
                        beanIMyCallBack.backErro("文件过大，请重新选择", 404);
                        return;
                    } else if (httpCode == 403
                            || httpCode == 400 || httpCode == 404
                            || httpCode == 405 || httpCode == 406
                            || httpCode == 407 || httpCode == 408
                            || httpCode == 409 || httpCode == 410
                            || httpCode == 411 || httpCode == 414
                            || httpCode == 415 || httpCode == 416
                            || httpCode == 417) {
                        beanIMyCallBack.backErro("请求地址失效", 404);
                        return;
                    } else {
                        beanIMyCallBack.backErro("网络请求失败", 404);
                    }
                }
            }

            @Override
            public void onFailure(Call<ObjectBean<T>> call, Throwable throwable) {
                // Throwable does not override equals, so this is an identity check: the same
                // failure object delivered again to this singleton is ignored.
                if (mThrowable != null && mThrowable.equals(throwable))
                    return;
                mThrowable = throwable;
                //页面关闭，则不返回结果
                if (context == null) return;
                // Logs the outer throwable before it is unwrapped.
                Log.e("Throwable", throwable.toString());
                // Walks to the root cause so that a wrapped UnknownHostException or parse error is
                // still matched by the instanceof checks below.
                while (throwable.getCause() != null) {
                    throwable = throwable.getCause();
                }
                // Missing connectivity is checked first, so it wins over the exception type; every
                // failure message here reports rollbackCode 404.
                if (!NetUtil.isNetworkAvailable(context)) {
                    //没网
                    beanIMyCallBack.backErro("请检查网络", 404);
                } else if (throwable instanceof UnknownHostException) {
                    //没网
                    beanIMyCallBack.backErro("请检查网络", 404);
                } else if (throwable instanceof SocketTimeoutException) {
                    //连接失败
                    beanIMyCallBack.backErro("连接失败", 404);
                } else if (throwable instanceof JsonParseException
                        || throwable instanceof JSONException
                        || throwable instanceof ParseException) {
                    //解析失败
                    beanIMyCallBack.backErro("无法解析的数据", 404);
                } else {//其他错误
                    // Only this generic branch checks whether the activity is still showing; the
                    // specific failure messages above are delivered regardless.
                    if (!ActivityManager.activityIsShow(context.getClass()))
                        return;
                    beanIMyCallBack.backErro("请求失败，请重试", 404);
                }
            }
        });
    }

    //异步获取授权
    public <T> void getToken(Call<T> call, final Context context, final IMyNetCallBack beanIMyCallBack) {
        // The body is cast to TokensBean, so T must be TokensBean or a subtype, or the cast throws
        // ClassCastException inside the callback.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (context == null) return;
                if (response.raw().code() == 200) {
                    TokensBean tokenBean = (TokensBean) response.body();
                    if (tokenBean != null) {
                        // A non-null refresh token counts as success: both tokens are saved under
                        // spAccessToken and spRefreshToken for the interceptor, and back is called
                        // with code 1000.
                        if (tokenBean.getRefresh_token() != null) {//授权成功，获取到access_token
                            SPUtil.saveData(context, "spAccessToken", tokenBean.getAccess_token());
                            SPUtil.saveData(context, "spRefreshToken", tokenBean.getRefresh_token());
                            beanIMyCallBack.back(tokenBean, 1000, "");
                        }
                        // Checked independently of the branch above, so a body carrying both a
                        // refresh token and a message triggers back and then backErro.
                        if (tokenBean.getMessage() != null) {
                            beanIMyCallBack.backErro(tokenBean.getMessage(), tokenBean.getCode());
                        }
                    }
                } else {
                    // Same status-to-message mapping as in callNet, all reported as 404.
                    int httpCode = response.raw().code();
                    if (httpCode == 500
                            || httpCode == 501
                            || httpCode == 503 || httpCode == 504
                            || httpCode == 505) {
                        beanIMyCallBack.backErro("网络请求失败", 404);
                        return;
                    } else if (httpCode == 502) {
                        beanIMyCallBack.backErro("后台更新中，请稍后", 404);
                        return;
                    } else if (httpCode == 413) {
                        beanIMyCallBack.backErro("文件过大，请重新选择", 404);
                        return;
                    } else if (httpCode == 403
                            || httpCode == 400 || httpCode == 404
                            || httpCode == 405 || httpCode == 406
                            || httpCode == 407 || httpCode == 408
                            || httpCode == 409 || httpCode == 410
                            || httpCode == 411 || httpCode == 414
                            || httpCode == 415 || httpCode == 416
                            || httpCode == 417) {
                        beanIMyCallBack.backErro("请求地址失效", 404);
                        return;
                    } else {
                        beanIMyCallBack.backErro("网络请求失败", 404);
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                // Unlike callNet, the cause chain is unwrapped before the context check, no
                // throwable is remembered, and a timeout reports 连接超时.
                while (throwable.getCause() != null) {
                    throwable = throwable.getCause();
                }
                if (context == null) return;
                // Here every failure message is dropped when the activity is not showing.
                if (!ActivityManager.activityIsShow(context.getClass()))
                    return;
                if (!NetUtil.isNetworkAvailable(context)) {
                    //没网
                    beanIMyCallBack.backErro("请检查网络", 404);
                } else if (throwable instanceof UnknownHostException) {
                    //没网
                    beanIMyCallBack.backErro("请检查网络", 404);
                } else if (throwable instanceof SocketTimeoutException) {
                    //连接超时
                    beanIMyCallBack.backErro("连接超时", 404);
                } else if (throwable instanceof JsonParseException
                        || throwable instanceof JSONException
                        || throwable instanceof ParseException) {
                    //解析失败
                    beanIMyCallBack.backErro("无法解析的数据", 404);
                } else {//其他错误
                    //网络请求失败
                    beanIMyCallBack.backErro("请求失败，请重试", 404);
                }
            }
        });
    }

}
