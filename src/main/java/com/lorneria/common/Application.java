/*
 * Sets up the app's process at start. onCreate hands the private init routine to
 * BaseApplicationLike before calling the base class, and init then runs six set-up steps in a
 * fixed order. Push and analytics, plus the X5 file-view kernel, start only when the stored
 * "app_store_agreement" flag is false. The encryption key fetch, the Picasso singleton, the
 * version and listener wiring, the per-process WebView data directory and crash reporting run on
 * every init. The class keeps one shared static, mAppContext, which points at the running
 * instance.
 */
package com.lorneria.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.NetTokenInfo;
import com.base.base.BaseApplication;
import com.base.base.BaseApplicationLike;
import com.base.common.Constant;
import com.base.common.NetConfig;
import com.base.utils.BaseHandleHelper;
import com.base.utils.DeviceUtil;
import com.base.utils.LogUtils;
import com.base.utils.SPUtils;
import com.base.utils.image.ImageInterceptor;
import com.draviren.utils.EncryptionHelper;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.mine.bean.MsgListBean;
import com.lorneria.mine.handle.MsgHandle;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.util.List;

import okhttp3.OkHttpClient;

public class Application extends BaseApplication {

    /**
     * Set at the end of onCreate, so it stays null until the base class's onCreate has returned.
     */
    public static Application mAppContext;

    @Override
    public void onCreate() {
        // The callback is registered before super.onCreate(), so it is already in place when the
        // base class starts. If the base class runs it there, mAppContext is still null during
        // init.
        BaseApplicationLike.setIApp(this::init);
        super.onCreate();
        mAppContext = this;
    }

    private void init() {
        // 1.初始化极光、腾讯文档
        if (!SPUtils.getBoolean("app_store_agreement", true)) {
            // The flag defaults to true, so with no stored value the JPush and TBS set-up is
            // skipped here. initJPTBS is public and static, so it can also run apart from init.
            initJPTBS();
        }

        // 2.初始化RSA解密工具类-公钥获取
        initEncryption();

        // 3.初始化Picasso图片加载工具类-拦截器
        initPicasso();

        // 4.初始化App版本信息
        initConfigInfo();

        // 5.初始化Android - 9.0 以上版本 webview
        initWebViewOnAndroidP();

        // 6.初始化崩溃收集
        initCrashHandle();
    }

    public static void initJPTBS() {
        initJPush();
        initTBS();
    }

//========================================== 1.初始化极光、腾讯文档 =========================================================

    /**
     * 初始化极光
     */
    private static void initJPush() {
        // Push sets debug mode before its init, while analytics sets it after its init; both
        // follow Constant.isDebug().
        JPushInterface.setDebugMode(Constant.isDebug());
        JPushInterface.init(TinkerManager.getApplication());

        JAnalyticsInterface.init(TinkerManager.getApplication());
        JAnalyticsInterface.setDebugMode(Constant.isDebug());
    }

    /**
     * 初始化RSA解密工具类
     */
    private void initEncryption() {
        // The public key is fetched only when no symmetric key exists yet and NetConfig.isEncrypt
        // is on; otherwise nothing happens.
        if (null == EncryptionHelper.SYMMETRIC_KEY) {
            if (NetConfig.isEncrypt) EncryptionHelper.getPublicKey();
        }
    }

    /**
     * 初始化TBS 文件显示内核
     */
    public static void initTBS() {
        //预初始化X5内核
        QbSdk.PreInitCallback cb =  new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                // Only logs whether the X5 view init finished; the core-init callback does
                // nothing.
                LogUtils.v("Application", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(BaseApplicationLike.getContext(), cb);
    }

//===================================== 3.初始化Picasso图片加载工具类 ================================================
    private void initPicasso(){
        // Every Picasso request downloads through this OkHttp client, so ImageInterceptor sees
        // each image call.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ImageInterceptor()).build();
        Picasso picasso = new Picasso
                .Builder(BaseApplicationLike.getContext())
                .downloader(new OkHttp3Downloader(client))
                .build();
        // Picasso lets the singleton be set only once and throws if one already exists. This must
        // therefore run before any other code obtains the default instance.
        Picasso.setSingletonInstance(picasso);
    }

//===================================== 4.初始化App版本信息 ================================================
    private void initConfigInfo() {
        DeviceUtil.initConfigListener(new DeviceUtil.ConfigInfoListener() {
            @Override
            public int getVersionCode() {
                // DeviceUtil gets fixed values on every call: version code 374 and name "3.7.4".
                // They are not read from the installed package.
                return 374;
            }

            @Override
            public String getVersionName() {
                return "3.7.4";
            }
        });

        // On logout the cached HomeFragment.mEntpBean is cleared; the callback's argument is not
        // used.
        NetTokenInfo.initLogoutListener(mTen -> HomeFragment.mEntpBean = null);

        // Custom listener 1 reloads the MsgListBean stored under "sp_msg_bean" and passes it to
        // MsgHandle.handleMsg with type 1.
        BaseHandleHelper.getInstance().setCustomListener1(() ->
                MsgHandle.handleMsg(SPUtils.getObject("sp_msg_bean", MsgListBean.class), 1));

    }

//===================================== 6.初始化崩溃收集 ================================================

    /**
     * 初始化崩溃收集
     */
    private void initCrashHandle() {
        // 1. Bugly 崩溃收集
        CrashReport.initCrashReport(BaseApplicationLike.getContext(), Constant.BUGLY_APPID, Constant.isDebug());

        // 2. 自定义抓取
        CrashHandler crashHandler = CrashHandler.instance();
        // Bugly is set up first, then CrashHandler is attached to the application held by
        // TinkerManager.
        crashHandler.init(TinkerManager.getApplication());
    }

//===================================== 5.初始化Android - 9.0 以上版本 webview ================================================

    /**
     * 初始化Android - 9.0 以上版本 webview
     */
    private void initWebViewOnAndroidP(){
        // 非主进程使用单独的 WebView 数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android 9, several processes of one app can't share a WebView data directory.
            // Every process whose name differs from the package name, meaning any process but the
            // main one, gets its own suffix. This must run before the process creates any WebView.
            String processName = getProcessName(BaseApplicationLike.getContext());
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Finds the current process name by matching android.os.Process.myPid() against the running
     * app processes. Returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfos) {
            if (appProcessInfo.pid == android.os.Process.myPid()) {
                return appProcessInfo.processName;
            }
        }
        return null;
    }

}
