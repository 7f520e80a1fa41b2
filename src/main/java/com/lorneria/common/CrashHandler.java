package com.lorneria.common;

import android.app.Application;

/**
 * 崩溃收集：未捕获的异常交给 PostCrashUtils 上报，再交回原来的处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Application mApp;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler instance() {
        return INSTANCE;
    }

    public void init(Application app) {
        mApp = app;
        // A second init (a new Application in one process) must not make this its own previous handler.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        PostCrashUtils.postCrash(mApp, throwable);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
