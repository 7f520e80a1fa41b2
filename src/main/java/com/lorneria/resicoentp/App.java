/*
 * Starts the app's shared services once per process. It stores the Application in a static field,
 * registers the router tables by reflection, and then initializes the router, the image loader,
 * JPush and the X5 web kernel. It also keeps the home page's last user info in a static field.
 * outLogin clears that field together with the stored tokens and the push alias.
 */
package com.lorneria.resicoentp;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$com;
import com.lorneria.resicoentp.index.bean.IndexUserHome;
import com.lorneria.resicoentp.utils.JpushAliasUtil;
import com.lorneria.resicoentp.utils.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.reflect.Method;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：启动路由、图片加载、推送和文档浏览
 */
public class App extends Application {
    /**
     * Null until onCreate runs, and both getApp and outLogin read it.
     */
    private static App app;
    /**
     * 首页最近一次加载的用户信息
     */
    private static IndexUserHome mIndexUserHome;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // 路由表在init前登记（手机上由arouter-register插件完成）
        try {
            // LogisticsCenter.register is not public, so it is looked up and opened by reflection.
            // Any failure is printed, and startup carries on without those tables.
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi"}) {
                // Builds full class names, such as the fixed prefix followed by
                // "Root$$arouterapi".
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
            // 本应用的路由组com
            register.invoke(null, ARouter$$Root$$com.class.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logging and debug mode are switched on only in debug builds, and before ARouter.init so
        // that they take effect.
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        // Runs after the tables are registered, so the routes are known when the router starts.
        ARouter.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);
        QbSdk.initX5Environment(this, null);
    }

    public static App getApp() {
        return app;
    }

    public static IndexUserHome getmIndexUserHome() {
        return mIndexUserHome;
    }

    public static void setmIndexUserHome(IndexUserHome indexUserHome) {
        mIndexUserHome = indexUserHome;
    }

    /**
     * 退出登录：清除令牌和推送别名
     */
    public static void outLogin() {
        SPUtil.removeSP(app, "spAccessToken");
        SPUtil.removeSP(app, "spRefreshToken");
        new JpushAliasUtil(app).removeAlias();
        mIndexUserHome = null;
    }
}
