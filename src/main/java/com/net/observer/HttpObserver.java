/*
 * RxJava observer that turns one network response into ResponseListener callbacks. onSubscribe
 * shows a loading view, and onNext or onError hide it; both return early when the page's context
 * no longer exists. onNext checks the envelope code, and on certain codes triggers a logout or a
 * public-key refresh. Otherwise it converts data to the T found by reflection on the listener's
 * generic superclass. onError maps HTTP statuses and network exceptions to user messages.
 */
package com.net.observer;

import android.content.Context;

import com.base.base.BaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.LogUtils;
import com.draviren.enums.RespEnum;
import com.draviren.utils.EncryptionHelper;
import com.event.EventIndexMsg;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.net.util.HttpEncryptionResult;
import com.net.util.HttpResult;
import com.net.util.HttpUtil;
import com.net.util.NetUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 请求观察者：按 loadingType 显示加载状态，解析响应报文并把 data 转为 ResponseListener 的 T 回调。
 * 响应不是 HttpResult 时（如获取对称密钥）整个响应体作为 data 回调。
 */
public class HttpObserver<T> implements Observer<Object> {

    private static final String TAG = "HttpObserver";
    private static final Gson GSON = new Gson();

    private final Context mContext;
    private final ResponseListener<T> mListener;
    /**
     * TRUE 页面内加载（showProgress），FALSE 加载框（showDialog），null 不显示
     */
    private final Boolean mLoadingType;
    /**
     * Text for the loading view; the shorter constructors pass an empty string.
     */
    private final String mLoadingMsg;

    public HttpObserver(Context context, ResponseListener<T> listener) {
        this(context, listener, null);
    }

    public HttpObserver(Context context, ResponseListener<T> listener, Boolean loadingType) {
        this(context, listener, loadingType, "");
    }

    public HttpObserver(Context context, ResponseListener<T> listener, Boolean loadingType, String loadingMsg) {
        mContext = context;
        mListener = listener;
        mLoadingType = loadingType;
        mLoadingMsg = loadingMsg;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Loading is shown only for a BaseActivity context with a non-null type. hideLoading
        // checks the same conditions, so show and hide stay paired.
        if (mLoadingType == null || !(mContext instanceof BaseActivity)) {
            return;
        }
        if (mLoadingType) {
            ((BaseActivity) mContext).showProgress(mLoadingMsg);
        } else {
            ((BaseActivity) mContext).showDialog(mLoadingMsg);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object value) {
        // 页面已关闭则不回调
        if (!ActivityUtils.isContextExisted(mContext)) {
            return;
        }
        // Hidden only after the existence check, so a closed page is never touched.
        hideLoading();
        if (!(value instanceof HttpResult)) {
            // The raw value is handed over as T without a check, so the listener's T must match
            // what the stream emits.
            mListener.onSuccess(RespEnum.S00000000.getCode(), (T) value, "");
            return;
        }
        HttpResult<?> result = (HttpResult<?>) value;
        if (!RespEnum.S00000000.getCode().equals(result.code)) {
            // These two codes end the session; the failure is still reported to the listener
            // afterwards.
            if (result.code == 10401 || result.code == 10402) {
                logout();
            } else if (RespEnum.E00000001.getCode().equals(result.code)) {
                // Requests a fresh public key for this code, then reports the failure.
                EncryptionHelper.getPublicKey();
            }
            mListener.onFailed(result.code, result.msg);
            return;
        }
        T data;
        try {
            data = getData(result);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            // Any conversion error is reported as code -200 instead of being thrown into the
            // stream.
            mListener.onFailed(-200, "无法解析的数据");
            return;
        }
        mListener.onSuccess(result.code, data, result.msg);
    }

    @Override
    public void onError(Throwable e) {
        if (!ActivityUtils.isContextExisted(mContext)) {
            return;
        }
        hideLoading();
        LogUtils.e(TAG, e.toString());
        int code = -1;
        String msg = "网络请求失败";
        if (e instanceof HttpException) {
            code = ((HttpException) e).code();
            // For example, 404 gives "请求地址失效", 500 or 503 keep the generic message, and 502 has
            // its own.
            if (code == 401) {
                msg = "登录超时，身份信息过期";
            } else if (code == 502) {
                msg = "后台更新中，请稍后";
            } else if (code == 413) {
                msg = "文件过大，请重新选择";
            } else if (code < 500) {
                msg = "请求地址失效";
            }
        } else {
            // Being offline wins over the exception's type; otherwise the cause chain picks the
            // message.
            msg = NetUtil.isConnected(mContext) ? getCauseMsg(e) : "请检查网络";
        }
        mListener.onFailed(code, msg);
    }

    /**
     * Empty because loading is hidden and the listener called in onNext or onError.
     */
    @Override
    public void onComplete() {
    }

    /**
     * 沿异常链找第一个能识别的原因
     */
    private static String getCauseMsg(Throwable e) {
        // Checks each cause in turn, so a timeout wrapped in another exception still yields
        // "连接失败". Within one link, an unknown host is checked first.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof UnknownHostException) {
                return "请检查网络";
            }
            if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
                return "连接失败";
            }
            if (t instanceof JsonParseException || t instanceof JSONException) {
                return "无法解析的数据";
            }
        }
        return "网络请求失败";
    }

    @SuppressWarnings("unchecked")
    private T getData(HttpResult<?> result) {
        Type type = getDataType();
        // 回调类型就是报文本身时直接返回报文
        if (type instanceof Class && type != Object.class && ((Class<?>) type).isInstance(result)) {
            // Object is excluded because every result is an Object. A listener declared with the
            // envelope class itself gets the whole result.
            return (T) result;
        }
        if (result instanceof HttpEncryptionResult) {
            // An encrypted result decodes its own data to the requested type.
            return ((HttpEncryptionResult) result).getData(type);
        }
        // The round trip through a JSON tree turns loosely parsed data, such as maps, into T: a
        // map with id and name entries becomes a bean with those fields. If T is Object, Gson
        // returns maps, lists or numbers.
        return GSON.fromJson(GSON.toJsonTree(result.data), type);
    }

    /**
     * 监听器声明的 T，原始类型时为 Object
     */
    private Type getDataType() {
        Class<?> cls = mListener.getClass();
        // The listener must extend ResponseListener, directly or through subclasses. The walk
        // stops at the class whose superclass is ResponseListener, so new
        // ResponseListener<Foo>(){} gives Foo.
        while (cls.getSuperclass() != ResponseListener.class) {
            cls = cls.getSuperclass();
        }
        Type type = cls.getGenericSuperclass();
        // A raw subclass has no type arguments, so Object is used. A parameterized T such as
        // List<Foo> is returned whole for Gson.
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    private void hideLoading() {
        if (mLoadingType == null || !(mContext instanceof BaseActivity)) {
            return;
        }
        if (mLoadingType) {
            ((BaseActivity) mContext).hideProgress();
        } else {
            ((BaseActivity) mContext).hideDialog();
        }
    }

    /**
     * 凭证失效：首页在时交给首页处理退出，否则直接去登录
     */
    private static void logout() {
        // True when any registered subscriber accepts EventIndexMsg; goLogin runs only when none
        // is registered.
        if (EventBus.getDefault().hasSubscriberForEvent(EventIndexMsg.class)) {
            EventBus.getDefault().post(new EventIndexMsg(EventIndexMsg.TYPE_LOGOUT));
        } else {
            HttpUtil.goLogin();
        }
    }
}
