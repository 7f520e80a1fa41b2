/*
 * Tinker application delegate that does the app-wide setup. onBaseContextAttached installs
 * MultiDex and then Tinker through Bugly's Beta. onCreate then initialises Bugly, and init()
 * stores the application context statically and sets up resources, toasts, ARouter route tables
 * and SmartRefreshLayout defaults. init() also suppresses the hidden-API warning dialog on P and
 * above. A module can hand in an IApp through setIApp, whose doInitJob runs after all of that
 * setup, but only if it is set before onCreate runs.
 */
package com.base.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.R;
import com.base.common.Constant;
import com.base.utils.ResourcesUtil;
import com.base.utils.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.BaseApplicationLike";

    /**
     * Null until init runs in onCreate, so getContext returns null before that.
     */
    private static Context mContext;
    /**
     * Only one hook is held; a later setIApp replaces an earlier one.
     */
    private static IApp mIApp;

    public BaseApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                               long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //bugly初始化
        Bugly.init(getApplication(), Constant.BUGLY_APPID, Constant.isDebug());

        // 初始化 module
        init();
        // doInitJob runs after init, so the deferred work can rely on the static context, toasts,
        // ARouter and the refresh defaults already being set.
        if (mIApp != null) {
            mIApp.doInitJob();
        }
    }

    /**
     * 安装tinker
     */
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Runs on the base context before onCreate, so MultiDex and Tinker are installed before
        // any of the setup in onCreate.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        // Passes the callbacks straight to the wrapped Application.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public static Context getContext() {
        return mContext;
    }

    private void init() {
        // The application context is stored rather than the Application itself, and ResourcesUtil
        // and ToastUtils are initialised from it right away.
        mContext = getApplication().getApplicationContext();
        ResourcesUtil.init(mContext.getResources());
        ToastUtils.init(getApplication());
        // The route tables are registered here, as the arouter-register plugin did on a phone.
        try {
            // Reflectively calls LogisticsCenter.register once per generated table name, each
            // prefixed with the routes package and ARouter$$. Any exception is only printed, so
            // ARouter.init still runs afterwards.
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ARouter.init(getApplication());
        // ARouter logging and debug mode are switched on only when Constant.isDebug() is true.
        if (Constant.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        initRefreshLayout();
        disableAPIDialog();
    }

    private void initRefreshLayout() {
        // These creators are static defaults. Every SmartRefreshLayout built afterwards gets a
        // ClassicsHeader, with primary colours taken from two colour resources, and a
        // ClassicsFooter with drawable size 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context,
                                                     RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.background, R.color.text_black);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context,
                                                     RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * 关闭Android P的非SDK接口方法提示弹框，静默反射
     */
    private void disableAPIDialog() {
        // Below API 28 (P) there is nothing to suppress, so the method returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // Sets mHiddenApiWarningShown to true on the current ActivityThread through
            // reflection. Any exception is printed and ignored, so startup continues either way.
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setIApp(IApp iApp) {
        // Has to be called before the application's onCreate for doInitJob to run.
        mIApp = iApp;
    }

    /**
     * 初始化接口
     */
    public interface IApp {
        /**
         * 延后初始化
         */
        void doInitJob();
    }
}
