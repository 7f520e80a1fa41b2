/*
 * Shows a web page in a dsbridge DWebView, with DSJsApi exposed to the page's scripts. initView
 * reads the extras, adds a hidden close button to the toolbar and configures the WebView. initData
 * then loads the URL, or shows an error if it is empty, and errorReload retries through initData.
 * The page's title is shown unless a fixed title is set, either by extra or by setFixedTitle.
 * Non-http links are handed to the system, and the back key and toolbar arrow step back through
 * web history before leaving. controlBackBtn and controlCloseBtn run their changes on the UI
 * thread, so they can be called from any thread.
 */
package com.lorneria.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.base.BaseActivity;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;

import wendu.dsbridge.DWebView;

/**
 * 描述: H5页面（dsbridge，JS 调用 DSJsApi）
 * Route /app/common/webview, extras "browser_url" (the page) and "fixed_title" (a title kept
 * instead of the page's own).
 */
public class DSWebViewActivity extends BaseActivity {

    /**
     * Intent extra keys: the page to load, and a title to keep in place of the page's own.
     */
    public static final String BROWSER_URL = "browser_url";
    public static final String FIXED_TITLE = "fixed_title";

    private DWebView mWebView;
    private ProgressBar mPbWeb;
    private TextView mTvClose;
    /**
     * Read once in initView and reused by initData on every reload.
     */
    private String mUrl;
    /**
     * 固定标题，不为空时不使用网页标题
     */
    private String mFixedTitle;

    @Override
    public int initLayoutView() {
        return R.layout.activity_ds_webview;
    }

    @Override
    public void initView() {
        mUrl = getIntent().getStringExtra(BROWSER_URL);
        mFixedTitle = getIntent().getStringExtra(FIXED_TITLE);
        mWebView = findViewById(R.id.dwv_web);
        mPbWeb = findViewById(R.id.pb_web);
        if (!TextUtils.isEmpty(mFixedTitle)) {
            // Set before loading, so the fixed title shows at once, and onReceivedTitle then
            // ignores the page's titles.
            setMidTitle(mFixedTitle);
        }
        initCloseBtn();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays pages out by their viewport meta tag and zooms
        // wider pages out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A null namespace registers DSJsApi's methods without a prefix.
        mWebView.addJavascriptObject(new DSJsApi(mWebView), null);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load http(s) links itself; true means
                // openOutside has already handled the link.
                return openOutside(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is visible only between page start and page finish;
                // onProgressChanged fills it in between.
                mPbWeb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPbWeb.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbWeb.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles starting with "http" are skipped, because WebView reports the URL as the
                // title when a page has none.
                if (TextUtils.isEmpty(mFixedTitle) && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    setMidTitle(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(mUrl)) {
            showError("页面地址为空", null);
            return;
        }
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void errorReload() {
        // The base class handles its own error state first, then the page is loaded again from
        // mUrl.
        super.errorReload();
        initData();
    }

    /**
     * 标题栏左侧的关闭按钮，默认隐藏，由H5控制显示
     */
    private void initCloseBtn() {
        mTvClose = new TextView(this);
        mTvClose.setText("关闭");
        mTvClose.setTextColor(ResourcesUtil.getColor(R.color.text_black));
        mTvClose.setTextSize(15);
        mTvClose.setGravity(Gravity.CENTER);
        // Hidden by default; only controlCloseBtn(true) shows it.
        mTvClose.setVisibility(View.GONE);
        mTvClose.setOnClickListener(v -> finish());
        // Placed at the start of mToolbar at full toolbar height, so it sits beside the back
        // arrow.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT, Gravity.START);
        mToolbar.addView(mTvClose, lp);
    }

    /**
     * http(s) 页面在本页打开，其他协议（tel:、mailto: 等）交给系统处理
     */
    private boolean openOutside(Uri uri) {
        String scheme = uri.getScheme();
        // A null or other scheme, such as tel: or mailto:, falls through to the system.
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            // If no app handles the scheme, the exception is printed, but true is still returned
            // so the WebView does not try to load the link itself.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置固定标题
     */
    public void setFixedTitle(String title) {
        // Storing the title stops later page titles from replacing it in onReceivedTitle. Unlike
        // the two control methods below, this method does not post to the UI thread, so it runs on
        // the caller's thread.
        mFixedTitle = title;
        setMidTitle(title);
    }

    /**
     * 显示或隐藏返回按钮
     */
    public void controlBackBtn(boolean show) {
        // runOnUiThread runs the change at once on the UI thread and posts it from any other
        // thread.
        runOnUiThread(() -> {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(show);
            }
        });
    }

    /**
     * 显示或隐藏关闭按钮
     */
    public void controlCloseBtn(boolean show) {
        // Toggles only the button created in initCloseBtn.
        runOnUiThread(() -> mTvClose.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow walks the page history first, like the back key.
        if (item.getItemId() == android.R.id.home && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same history-first rule as the toolbar arrow, so both ways of going back behave alike.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before super.onDestroy so its resources are released while
            // the activity is being torn down.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
