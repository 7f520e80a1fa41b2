/*
 * Shows a service-agreement page in a WebView with a progress bar and in-page back navigation.
 * initView reads the intent extras, sets the title bar, may ask for storage permissions,
 * configures the WebView in setWebView and then loads the page in startLoad. That order matters
 * because the first load relies on the settings and clients already being in place. The back arrow
 * and the hardware back key both step back through WebView history before leaving. onDestroy
 * clears pending handler messages.
 */
package com.lorneria.resicoentp.msg.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.msg.bean.MsgBean;
import com.lorneria.resicoentp.msg.myview.MyScrollView;

@Route(path = "/com/lorneria/entp/msg/Info")
public class MsgDateilsActivity extends BaseActivity {

	private String msgId;
	private int msgType;
	private MsgBean newsBean = new MsgBean();

	/**
	 * Stays false unless set through routing; when true, the storage permission request in
	 * initView is skipped.
	 */
	@Autowired
	boolean isFromStart = false;
	@Bind(R.id.ll_empty_view)
	LinearLayout llEmptyView;
	@Bind(R.id.fl_web_view)
	FrameLayout flWebview;
	@Bind(R.id.public_webview)
	WebView public_webview;
	@Bind(R.id.public_progressbar)
	ProgressBar public_progressbar;

	@Bind(R.id.my_scroll)
	MyScrollView srlShowCompany;

	/**
	 * Stays null unless set elsewhere; onDestroy only clears it when it is non-null.
	 */
	public Handler handler = null;

	private boolean isActivityClose;
	private String url="http://test.portal.example:8889/#/m/message/1/view/2c987b57674e4c5401674ed6dfaf00d4";


	private String commentStr;

	@Override
	public int getContentViewId() {
		return R.layout.activity_msg_web_view;
	}

	@Override
	public void initView() {
		msgId = getIntent().getStringExtra("msgId");
		// msgType defaults to 1 when the extra is missing; getMsgType exposes it.
		msgType = getIntent().getIntExtra("msgType", 1);
		newsBean = (MsgBean) getIntent().getSerializableExtra("MsgBean");
		// A non-null url extra is not kept as given: the block below rebuilds url from fixed
		// parts, and startLoad replaces it again.
		url = getIntent().getStringExtra("url");

		if ( url != null){
			String str0 = "https://api.service.example" ;
			String str1 = str0.replace(":8002", "");
			url = str1 + ":7002/#/m/server";
		}
		//defalt: 8789
		//dev:  7002

		setColorTitleBar(R.color.white,true);
		setCenterTxt("服务协议");
		setNewLeftBack();
		// Storage permissions need a runtime request from Android 6.0 on; the request is made with
		// request code 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!isFromStart) {
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
				}
			}
		}
		// setWebView must run before startLoad so the settings and clients apply to the first page
		// load.
		setWebView();
		startLoad();
	}

	public int getMsgType() {
		return msgType;
	}

	private void startLoad() {
		if ("https://api.service.example".equals("https://api.service.example")){

			url = "http://api.service.example:8789/#/m/server";
		}else {
			url = "http://dev.test.service.example:7002/#/m/server";
		}
		// Loads whatever url holds after the branch above, so the value set in initView is not
		// what gets loaded.
		public_webview.loadUrl(url);
	}

	private void setWebView() {
		//设置返回键的监听
		setLeftIco(R.mipmap.icon_back);  //将左侧图片改变

		setLeftListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Steps back through page history first and only finishes the activity when there
				// is none, matching the back-key listener.
				if (public_webview.canGoBack()) {
					public_webview.goBack();
				} else {
					MsgDateilsActivity.this.finish();
				}
			}
		});

		WebSettings webSettings = public_webview.getSettings();
		// LOAD_NO_CACHE sends every load to the network instead of the local cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setUseWideViewPort(false);//不使用宽视口
		webSettings.setSupportZoom(false);//不支持缩放
		webSettings.supportMultipleWindows();
		webSettings.setAllowFileAccess(false);//不允许访问文件
		webSettings.setNeedInitialFocus(true);//当webview调用requestFocus时为webview设置焦点
		webSettings.setBuiltInZoomControls(false);//设置是否显示缩放按钮
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开窗口
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);//设置图片自动加载
		webSettings.setBlockNetworkImage(false);//不阻止网络图片
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		public_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this same view and returning true keeps navigation inside
				// the WebView instead of handing it to another app.
				view.loadUrl(url);// 使用WebView加载显示url
				return true;
			}
		});

		public_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// The field is set to null on unbind, hence the check.
				if (public_progressbar != null) {
					// At 100 the bar hides; any lower value, e.g. 40, updates the bar and keeps it
					// visible.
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
		public_webview.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is consumed only on key-down while history exists; returning false
				// otherwise lets the activity handle back and close.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (public_webview.canGoBack()) {
							// 返回键退回
							public_webview.goBack();
							return true;
						}
					}
				}
				return false;
			}
		});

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
			// Passing null drops every pending message and callback so none runs against a
			// destroyed activity.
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
		switch (v.getId()) {
			case R.id.ll_empty_view:
				break;

		}
	}


}
