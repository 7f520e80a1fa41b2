/*
 * Exposes native actions to pages loaded in a dsbridge DWebView: page navigation, title bar
 * control, login token, location, network and device info, vibration and phone dialing. Each
 * @JavascriptInterface method parses its msg argument as a JSON object where needed, acts on the
 * activity that hosts the web view, and answers with an HttpResult serialized by Gson. The result
 * code starts at 10001 and is set to 10000 only on the path where the action is carried out or
 * posted. Synchronous methods return that JSON string, while getLocation sends it later through
 * the dsbridge CompletionHandler. Work that touches views is posted with runOnUiThread because
 * WebView bridge methods are called off the main thread.
 */
package com.lorneria.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.base.base.BaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.DeviceUtil;
import com.base.utils.toast.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.net.util.HttpResult;
import com.net.util.NetUtil;
import com.lorneria.common.PermissionUtil;
import com.lorneria.common.TokenInfo;
import com.lorneria.common.bean.LocationBean;
import com.lorneria.common.utils.VibratorUtil;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * dsbridge与android交互插件类
 */
public class DSJsApi {
    /**
     * Shared serializer for every reply, also used by redirect to read back the JSON that
     * navigateTo returns.
     */
    Gson mGson;
    /**
     * Web view this bridge serves; its context is the activity that all navigation and title bar
     * calls act on.
     */
    DWebView mWebView;
    private CompletionHandler mHandler;

    /**
     * One Gson with default settings is built per bridge and reused for all calls.
     */
    public DSJsApi(DWebView webView) {
        mWebView = webView;
        mGson = new GsonBuilder().create();
    }

    public CompletionHandler getCurActionHandler() {
        return mHandler;
    }

    /**
     * 返回上一页
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String pageBack(Object msg) {
        // Defaulting to 10001 means any branch that skips the action reports that code.
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        if (null != mWebView) {
            ((BaseActivity) mWebView.getContext()).runOnUiThread(() -> {
                // Web history is walked back first; the hosting activity is finished only when the
                // page has no history left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else if (mWebView.getContext() instanceof BaseActivity) {
                    ((BaseActivity) mWebView.getContext()).finish();
                } else {
                    ActivityUtils.finish(DSWebViewActivity.class);
                }
            });
            // Set right after posting, before the runnable runs, so 10000 means the back action
            // was queued rather than completed.
            httpResult.code = 10000;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 关闭页面
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String pageClose(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        if (null != mWebView) {
            ((BaseActivity) mWebView.getContext()).runOnUiThread(() -> {
                // Unlike pageBack, this ignores the web history and finishes the host activity
                // directly.
                if (mWebView.getContext() instanceof BaseActivity) {
                    ((BaseActivity) mWebView.getContext()).finish();
                } else {
                    ActivityUtils.finish(DSWebViewActivity.class);
                }
            });
            httpResult.code = 10000;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 获取token
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String getToken(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        // When logged in, data is the raw token string; otherwise msg gets a text message and the
        // code stays at 10001.
        if (TokenInfo.isLogin()) {
            httpResult.code = 10000;
            httpResult.data = TokenInfo.token;
        } else {
            httpResult.msg = "未登录";
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 获取用户信息
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String getUserInfo(Object msg) {
        // Code is set in both branches rather than defaulted, and a logged in user gets the same
        // token that getToken returns.
        HttpResult res = new HttpResult();
        if (TokenInfo.isLogin()) {
            res.code = 10000;
            res.data = TokenInfo.token;
        } else {

            res.code = 10001;
            res.msg = "未登录";
        }
        return mGson.toJson(res);
    }

    /**
     * 页面redirect 相当于关闭页面，并且跳到下一个页面
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String redirect(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        // navigateTo's JSON reply is parsed back into an HttpResult to read its code, so the
        // current page is closed only after the next page was launched; if the launch fails, the
        // user stays where they are and 10001 is returned.
        if (mGson.fromJson(navigateTo(msg), HttpResult.class).code == 10000) {
            // pageClose ignores msg and its own reply is discarded here; only the launch outcome
            // decides the code.
            pageClose(msg);
            httpResult.code = 10000;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 跳转到另一个页面
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String navigateTo(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        if (null != mWebView.getContext()) {
            try {
                // msg must be a JSON object string; a null msg, malformed JSON or a failed launch
                // all land in the catch below and leave 10001.
                JSONObject jsonObject1 = new JSONObject(msg.toString());
                if (jsonObject1.has("schemeUrl")) {
                    String schemeUrl = jsonObject1.getString("schemeUrl");
                    if (jsonObject1.has("data")) {
                        // Example: {"schemeUrl": S, "data": {"id":5}} becomes
                        // S?data=%7B%22id%22%3A5%7D, the data value being serialized to JSON text
                        // and then URL-encoded as UTF-8.
                        schemeUrl = schemeUrl + "?data=" + URLEncoder.encode(jsonObject1.get("data").toString(), "utf-8");
                    }
                    // An ACTION_VIEW intent lets whichever activity handles that scheme open; if
                    // none does, startActivity throws and the code stays 10001.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                    mWebView.getContext().startActivity(intent);
                    // Without a "schemeUrl" key nothing is started and the code stays 10001.
                    httpResult.code = 10000;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 返回前置页面
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String navigateBack(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        try {
            JSONObject jsonObject1 = new JSONObject(msg.toString());
            if (jsonObject1.has("delta")) {
                // Example: {"delta":2} passes 2 to closeTopAct; optInt yields 0 for a value that
                // is not a number, yet the code still becomes 10000 because only the key's
                // presence is checked.
                ActivityUtils.closeTopAct(jsonObject1.optInt("delta"));
                httpResult.code = 10000;
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, unlike navigateTo which catches every Exception.
            e.printStackTrace();
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 上传
     *
     * @param msg
     */
    @JavascriptInterface
    public void uploadFile(Object msg, CompletionHandler handler) {
        if (null != mWebView.getContext()) {
            ((BaseActivity) mWebView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * 获取地理位置
     *
     * @param msg
     */
    @JavascriptInterface
    public void getLocation(Object msg, CompletionHandler handler) {
        // Reply is asynchronous: the listener below captures this result, so it stays 10001 with
        // no data unless a fix arrives.
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        if (null != mWebView.getContext()) {
            ((BaseActivity) mWebView.getContext()).runOnUiThread(() -> PermissionUtil.applyPermission((BaseActivity) ActivityUtils.getTopActivity(), new PermissionUtil.ApplyPermissionCallBack() {
                // Reached once both fine and coarse location permissions are granted, requested
                // against the top activity on the UI thread.
                @Override
                public void onSuccess() {
                    //获取地理位置管理器
                    LocationManager mLocationManager = (LocationManager) mWebView.getContext().getSystemService(Context.LOCATION_SERVICE);
                    // Network provider updates, with a 1000 ms minimum interval and 1 m minimum
                    // distance; registered from the UI thread, so callbacks arrive on the main
                    // looper.
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            //更新当前的位置
                            httpResult.code = 10000;
                            // Only latitude and longitude are copied into the reply; accuracy and
                            // time are dropped.
                            LocationBean locationBean = new LocationBean();
                            locationBean.setLatitude(location.getLatitude());
                            locationBean.setLongitude(location.getLongitude());
                            httpResult.data = locationBean;
                            // The listener unregisters itself before completing, so one request
                            // answers the page once rather than on every later fix.
                            mLocationManager.removeUpdates(this);
                            handler.complete(mGson.toJson(httpResult));
                        }

                        @Override
                        public void onStatusChanged(String s, int i, Bundle bundle) {
                            // A status or provider change before any fix ends the request too,
                            // sending 10001 with no data.
                            mLocationManager.removeUpdates(this);
                            handler.complete(mGson.toJson(httpResult));
                        }

                        @Override
                        public void onProviderEnabled(String s) {
                            mLocationManager.removeUpdates(this);
                            handler.complete(mGson.toJson(httpResult));
                        }

                        @Override
                        public void onProviderDisabled(String s) {
                            mLocationManager.removeUpdates(this);
                            handler.complete(mGson.toJson(httpResult));
                        }
                    });
                }

                @Override
                public void onCancel() {
                    // A toast warns the user, and the handler still completes with 10001 so the
                    // page's callback is not left pending.
                    ToastUtils.show("不授予权限会影响APP正常使用");
                    handler.complete(mGson.toJson(httpResult));
                }

                @Override
                public void onReject() {
                    ToastUtils.show("不授予权限会影响APP正常使用");
                    handler.complete(mGson.toJson(httpResult));
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
        }
    }

    /**
     * 获取网络状态
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String getNetworkState(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        if (null != mWebView.getContext()) {
            httpResult.code = 10000;
            // data is whatever type name NetUtil reports for the current connection.
            httpResult.data = NetUtil.getNetworkTypeName(mWebView.getContext());
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 显示导航栏
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String showNavigationBar(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        // The instanceof check guards the cast; a host that is not a BaseActivity leaves 10001.
        if (null != mWebView && mWebView.getContext() instanceof BaseActivity) {
            ((BaseActivity) mWebView.getContext()).runOnUiThread(() -> ((BaseActivity) mWebView.getContext()).showActionBar());
            httpResult.code = 10000;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 隐藏导航栏
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String hideNavigationBar(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        if (null != mWebView && mWebView.getContext() instanceof BaseActivity) {
            ((BaseActivity) mWebView.getContext()).runOnUiThread(() -> ((BaseActivity) mWebView.getContext()).hideActionBar());
            httpResult.code = 10000;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 设置标题
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String setNavigationBarTitle(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        // Title setting works only inside DSWebViewActivity; other hosts get 10001.
        if (null != mWebView && mWebView.getContext() instanceof DSWebViewActivity) {
            try {
                JSONObject jsonObject1 = new JSONObject(msg.toString());
                if (jsonObject1.has("title")) {
                    ((DSWebViewActivity) mWebView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((DSWebViewActivity) mWebView.getContext()).setFixedTitle(jsonObject1.optString("title"));
                        }
                    });
                }
                // 10000 is returned whenever msg parses, even with no "title" key, in which case
                // nothing changes.
                httpResult.code = 10000;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 显示返回按钮
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String showNavigationBackButton(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        // true shows the back button; hideNavigationBackButton passes false to the same method.
        if (null != mWebView.getContext() && mWebView.getContext() instanceof DSWebViewActivity) {
            ((DSWebViewActivity) mWebView.getContext()).controlBackBtn(true);
            httpResult.code = 10000;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 隐藏返回按钮
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String hideNavigationBackButton(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        if (null != mWebView.getContext() && mWebView.getContext() instanceof DSWebViewActivity) {
            ((DSWebViewActivity) mWebView.getContext()).controlBackBtn(false);
            httpResult.code = 10000;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 显示关闭页面按钮
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String showNavigationCloseButton(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        // Requires the host to be DSWebViewActivity; true shows the close button, false in the
        // hide method hides it.
        if (mWebView.getContext() instanceof DSWebViewActivity) {
            ((DSWebViewActivity) mWebView.getContext()).controlCloseBtn(true);
            httpResult.code = 10000;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 隐藏关闭页面按钮
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String hideNavigationCloseButton(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        if (mWebView.getContext() instanceof DSWebViewActivity) {
            ((DSWebViewActivity) mWebView.getContext()).controlCloseBtn(false);
            httpResult.code = 10000;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 获取设备信息
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String getDeviceInfo(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        String str = DeviceUtil.getDevice();
        // A null or empty device string leaves 10001 and no data.
        if (!TextUtils.isEmpty(str)) {
            httpResult.code = 10000;
            httpResult.data = str;
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 二维码
     *
     * @param msg
     */
    @JavascriptInterface
    public void scanCode(Object msg, CompletionHandler handler) {
        if (mWebView.getContext() instanceof BaseActivity) {
            ((BaseActivity) mWebView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }

    @JavascriptInterface
    public void hideNavigationBarMoreButton(Object msg) {
    }

    @JavascriptInterface
    public void showNavigationBarMoreButton(Object msg) {
    }

    /**
     * 设备震动
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String vibrate(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        try {
            // msg is ignored and the length is fixed at 1000 ms; any exception is swallowed,
            // leaving 10001.
            VibratorUtil.vibrate(mWebView.getContext(), 1000L);
            httpResult.code = 10000;
        } catch (Exception e) {
        }
        return mGson.toJson(httpResult);
    }

    /**
     * 拨打电话
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String callPhone(Object msg) {
        HttpResult httpResult = new HttpResult();
        httpResult.code = 10001;
        try {
            // Example: {"tel":"123"} opens the dial view for that number on the UI thread via
            // jumpCallView.
            JSONObject jsonObject1 = new JSONObject(msg.toString());
            if (jsonObject1.has("tel")) {
                String phoneNum = jsonObject1.getString("tel");
                if (mWebView.getContext() != null)
                    ((BaseActivity) mWebView.getContext()).runOnUiThread(() -> ActivityUtils.jumpCallView(phoneNum));
                // Set once "tel" exists, even if the context was null and no dial view was opened.
                httpResult.code = 10000;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mGson.toJson(httpResult);
    }
}
