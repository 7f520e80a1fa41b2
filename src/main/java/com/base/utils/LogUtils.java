/*
 * Wraps android.util.Log so that output appears only while Constant.isDebug() is true. The
 * one-argument forms use the tag "LogUtils".
 */
package com.base.utils;

import android.util.Log;

import com.base.common.Constant;

/**
 * 日志，仅调试环境输出。
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    /**
     * Checks isDebug on every call instead of caching it at class load.
     */
    public static void d(String tag, String msg) {
        if (Constant.isDebug()) Log.d(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (Constant.isDebug()) Log.e(tag, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (Constant.isDebug()) Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (Constant.isDebug()) Log.w(tag, msg);
    }
}
