/*
 * Asks the backend for a page address and loads it in the web view. A failed request or a missing
 * address shows a toast and closes the screen. Which request is sent and which title is shown
 * depend on the extras the caller set, and mProtocolId takes precedence.
 */
package com.lorneria.company.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.base.BaseActivity;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.mine.bean.ESignAuthBean;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;

import java.util.Map;

/**
 * The e-sign service's page in a web view: for mProtocolId its signing page, else the real-name
 * check of the person (mAccountId) or, with mEseal, the authorisation of that enterprise's seal.
 * The service tells the result to the backend; the caller reloads on coming back.
 */
public class ESignActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    public int initLayoutView() {
        return R.layout.activity_esign;
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.esign_web);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String protocolId = getIntent().getStringExtra("mProtocolId");
        String eseal = getIntent().getStringExtra("mEseal");
        Map<String, Object> map = RequestParamsFactory.getMap();
        ResponseListener<ESignAuthBean> listener = new ResponseListener<ESignAuthBean>() {
            @Override
            public void onSuccess(int code, ESignAuthBean data, String msg) {
                // An empty url is treated as a failure and reuses onFailed, so the toast and
                // finish happen in one place.
                if (data == null || TextUtils.isEmpty(data.url)) {
                    onFailed(code, "获取认证地址失败");
                } else {
                    mWebView.loadUrl(data.url);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                finish();
            }
        };
        if (!TextUtils.isEmpty(protocolId)) {
            setMidTitle("协议签署");
            map.put("protocolId", protocolId);
            HttpUtil.postRequest(ApiStrategy.getApiService().toProtocolSign(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(this, listener));
        } else {
            // mEseal decides only the title and the entpId parameter; both branches share the same
            // listener.
            setMidTitle(TextUtils.isEmpty(eseal) ? "实名认证" : "签章授权");
            map.put("accountId", getIntent().getStringExtra("mAccountId"));
            map.put("entpId", eseal);
            RequestParamsFactory.removeMapEmptyValue(map);
            HttpUtil.postRequest(ApiStrategy.getApiService().toAuthPerson(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(this, listener));
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web page history first and leaves the screen only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
