/*
 * Keeps one callback in a process-wide singleton, which library pages fire through customAction.
 */
package com.base.utils;

/**
 * 让库中的页面调用应用注册的处理，如 BaseActivity.onResume 时处理缓存的推送消息。
 */
public class BaseHandleHelper {
    private static final BaseHandleHelper INSTANCE = new BaseHandleHelper();
    private CustomListener mCustomListener1;

    public static BaseHandleHelper getInstance() {
        return INSTANCE;
    }

    public void setCustomListener1(CustomListener listener) {
        mCustomListener1 = listener;
    }

    /**
     * Does nothing until setCustomListener1 is called. A later call to the setter replaces the
     * earlier listener.
     */
    public void customAction() {
        if (mCustomListener1 != null) {
            mCustomListener1.onAction();
        }
    }

    public interface CustomListener {
        void onAction();
    }
}
