/*
 * Keeps one XToast, created by init, and reuses it for every message. show and cancelAll do
 * nothing before init, and show also ignores null or empty text.
 */
package com.base.utils.toast;

import android.app.Application;
import android.text.TextUtils;

/**
 * 全局唯一的 Toast：新消息替换旧消息，任何线程都可调用。
 */
public class ToastUtils {
    private static XToast mToast;

    public static void init(Application application) {
        mToast = new XToast(application);
    }

    public static void show(CharSequence text) {
        if (mToast == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Per BaseToast, setText only stores the text; it reaches the message view when the toast
        // is shown.
        mToast.setText(text);
        mToast.show();
    }

    public static void cancelAll() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
