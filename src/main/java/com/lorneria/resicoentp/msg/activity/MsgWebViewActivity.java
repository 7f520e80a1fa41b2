/*
 * Shows the detail of one message in a WebView. initView reads the message id, type, bean and an
 * optional page address from the launching Intent, then sets up the title bar and a Handler, asks
 * for storage permissions and calls getContentDetails. Only when that request returns code 10000
 * does the activity hand the result to the JavaScript bridge, configure the WebView through
 * setWebView and load the page with startLoad. Any other code, or a failed request, only shows a
 * toast. The Handler switches to the empty view (what 0) or shows a toast (what 111), and
 * onDestroy marks the activity closed and drops pending messages.
 */
package com.lorneria.resicoentp.msg.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.MsgApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.msg.JavaScriptinterface;
import com.lorneria.resicoentp.msg.bean.MsgBean;
import com.lorneria.resicoentp.msg.myview.MyScrollView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import retrofit2.Call;

/**
 * Registered with ARouter under this path, so other code can open the activity by path rather than
 * by class.
 */
@Route(path = "/com/lorneria/entp/msg/web/Info")
public class MsgWebViewActivity extends BaseActivity {

    @Bind(R.id.my_scroll)
    MyScrollView srlShowCompany;
    @Bind(R.id.public_progressbar)
    ProgressBar public_progressbar;
    @Bind(R.id.fl_web_view)
    FrameLayout flWebview;
    @Bind(R.id.public_webview)
    WebView public_webview;
    @Bind(R.id.ll_empty_view)
    LinearLayout llEmptyView;


    /**
     * Replaced in initView by the Intent's MsgBean extra, which is null when that extra is absent.
     */
    private MsgBean newsBean=new MsgBean();
    /**
     * Created in initView before the network call. It receives the detail data and is exposed to
     * page scripts under the name App.
     */
    private JavaScriptinterface javaScriptinterface;
    /**详细的内容*/
    private String commentStr;
    /**信息的id*/
    private String msgId;
    /**信息类型*/
    private  int msgType;

    /**
     * Used as the page address only when the Intent carries no url extra.
     */
    private String url="http://msg-test.example:8889/#/m/message/1/view/2c987b57674e4c5401674ed6dfaf00d4";
    /**
     * Set in onDestroy so the Handler ignores messages that arrive after teardown.
     */
    private boolean isActivityClose;
    /**
     * Public, and null before initView runs and again after onDestroy, so any caller must check it
     * before posting.
     */
    public Handler handler = null;

    @Override
    public void initView() {
        msgId=getIntent().getStringExtra("msgId");
        // Defaults to 1 when the extra is missing.
        msgType=getIntent().getIntExtra("msgType",1);
        newsBean= (MsgBean) getIntent().getSerializableExtra("MsgBean");
        url = getIntent().getStringExtra("url") != null ? getIntent().getStringExtra("url") : url;
        if (url != null) {
            // Fills the :contentType placeholder with the type. For example, a url containing
            // /list/:contentType/view with msgType 3 becomes /list/3/view.
            url = url.replace(":contentType", msgType + "".trim());
        }
        javaScriptinterface = new JavaScriptinterface(this);
        setColorTitleBar(R.color.white, true);
        setCenterTxt("消息详情");
        setNewLeftBack();
        // Starts the detail request here. The WebView is configured and loaded only in its success
        // callback, so the bridge already holds the data when the page loads.
        getContentDetails(msgId, msgType + "");
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                // Messages are dropped once the activity is closed, or when ActivityManager does
                // not report this activity class as shown, so views are not touched after
                // teardown.
                if (!isActivityClose && ActivityManager.activityIsShow(MsgWebViewActivity.class)) {// 活动不能为空
                    switch (what) {
                        // what 0 hides the web container and shows the empty view instead.
                        case 0:
                            if (getLlEmptyView() != null) {
                                getLlEmptyView().setVisibility(View.VISIBLE);
                            }
                            if (getRlWebview() != null) {
                                getRlWebview().setVisibility(View.GONE);
                            }
                            break;
                        case 111:
                            // what 111 expects a String in obj; any other type throws
                            // ClassCastException here.
                            String data_111 = (String) msg.obj;
                            Toast.makeText(MsgWebViewActivity.this, data_111, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }
        };

        // Runtime permission checks apply from API 23; older versions grant these permissions at
        // install.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permission = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            // If either permission is missing, both are requested together with request code 0.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED ||
                    permission != PackageManager.PERMISSION_GRANTED) { // 没有写文件的权限
                // 去申请写文件的权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        }
    }
    /**
     * Returns the type read from the Intent, or 1 when the Intent had none.
     */
    public int getMsgType(){
        return msgType;
    }

    /**
     * Runs only after a successful detail request, and after setWebView has configured the view.
     */
    private void startLoad() {
        Log.e("url", url);
        public_webview.loadUrl(url);
    }

    /**
     * Configures the WebView once detail data has arrived: back navigation, settings, the App
     * bridge, link handling and the progress bar.
     */
    private void setWebView() {
        setLeftIco(R.mipmap.icon_back);
        // The title-bar back button steps back through the WebView history first, and closes the
        // activity only when there is no history left.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (public_webview.canGoBack()) {
                    public_webview.goBack();
                } else {
                    finish();
                }
            }
        });
        WebSettings webSettings = public_webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(false);
        webSettings.supportMultipleWindows();
        //是否启用本地访问
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        //设置显示放大缩小控件
        webSettings.setBuiltInZoomControls(false);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 超出范围就缩到最小的范围
        webSettings.setLoadWithOverviewMode(true);

        //开启自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //打开网络图片
        webSettings.setBlockNetworkImage(false);
        if(Build.VERSION.SDK_INT >= 21){//https页面可加载http图片等被动内容，不加载http脚本
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes javaScriptinterface to page scripts as window.App. It is added before startLoad,
        // so the first page can already reach it.
        public_webview.addJavascriptInterface(javaScriptinterface, "App");

        public_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link whose host differs from the page url's host opens in an outside app
                // through ACTION_VIEW, and a same-host link loads in this view. A scheme without a
                // host, such as tel:, gives a null host, which does not equal the page host, so
                // such links also go outside.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(MsgWebViewActivity.this.url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        public_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (public_progressbar != null) {
                    // At 100 the bar is hidden; any lower value shows the bar with that
                    // percentage.
                    if (newProgress == 100) {
                        public_progressbar.setVisibility(View.GONE);
                    } else {
                        public_progressbar.setProgress(newProgress);
                        public_progressbar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // The hardware back key also goes back through the history first. Returning false
        // otherwise leaves the key to the activity.
        public_webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && public_webview.canGoBack()) {
                        public_webview.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public LinearLayout getLlEmptyView() {
        return llEmptyView;
    }

    public FrameLayout getRlWebview() {
        return flWebview;
    }

    /**
     * Initializes the shared RetrofitManager with this activity before building the call, then
     * runs the call through CommonNetUtils. Its callback decides whether the page loads at all.
     */
    public void getContentDetails(String id, String type) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        retrofitManager.initRetrofit(this);
        Call<ObjectBean<Object>> call = retrofitManager.create(MsgApi.class).getContentDetails(id);
        CommonNetUtils.getInstance().callNet(call, this, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object objectBean, int code, String message) {
                switch (code) {
                    // 10000 means success. The data goes to the bridge before setWebView and
                    // startLoad so that the page can read it.
                    case 10000:
                        javaScriptinterface.setContentDetailsBeanObjectBean(objectBean);
                        setWebView();
                        startLoad();
                        break;
                    // Any other code shows the server message and leaves the WebView unloaded.
                    default:
                        ToastUtil.show(MsgWebViewActivity.this, message, false);
                        break;
                }
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(MsgWebViewActivity.this, msg, false);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_msg_web_view;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityClose = true;
        if (null != handler) {
            // A null token removes every pending callback and message. Dropping the Handler as
            // well keeps queued work from reaching a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }
}
