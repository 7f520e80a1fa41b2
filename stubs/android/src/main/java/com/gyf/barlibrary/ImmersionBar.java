// Stands in for ImmersionBar 2.x (com.gyf.barlibrary): status bar colour and icons, content fitting, and a keyboard listener.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * Settings are collected and applied by init(). The window always draws under the status bar;
 * fitsSystemWindows(true) pads the content below it. With keyboardEnable(true) the window gets
 * keyboardMode, the listener hears of the keyboard, and with SOFT_INPUT_ADJUST_RESIZE the content
 * is padded above the keyboard.
 */
public class ImmersionBar {
    private final Activity mActivity;
    private final Window mWindow;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mFits;
    private boolean mDarkFont;
    private boolean mKeyboardEnable;
    private int mKeyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private OnKeyboardListener mKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** For a fragment of any generation (platform, support, androidx): works on its activity. */
    public static ImmersionBar with(ComponentCallbacks fragment) {
        try {
            // Any object with a public getActivity() method is accepted here, and anything else
            // throws. ImmersionBar 2.x instead has a with overload typed for fragments.
            return new ImmersionBar((Activity) fragment.getClass().getMethod("getActivity").invoke(fragment));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a fragment: " + fragment, e);
        }
    }

    public ImmersionBar transparentStatusBar() {
        mStatusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = mActivity.getColor(statusBarColorRes);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int keyboardMode) {
        mKeyboardMode = keyboardMode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        mKeyboardListener = onKeyboardListener;
        return this;
    }

    public void init() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(mStatusBarColor);
        final View decor = mWindow.getDecorView();
        int ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mDarkFont) ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(ui);
        final ViewGroup content = mActivity.findViewById(android.R.id.content);
        final View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(mFits);
            root.requestApplyInsets();
        }
        if (!mKeyboardEnable) return;
        mWindow.setSoftInputMode(mKeyboardMode);
        destroy();
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mLastHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int height = Math.max(0, decor.getHeight() - visible.bottom);
                if (height == mLastHeight) return;
                mLastHeight = height;
                boolean popup = height > decor.getHeight() / 5;
                if ((mKeyboardMode & WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) != 0) {
                    content.setPadding(0, 0, 0, popup ? height : 0);
                }
                if (mKeyboardListener != null) mKeyboardListener.onKeyboardChange(popup, popup ? height : 0);
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    /** Stops listening for the keyboard. */
    public void destroy() {
        if (mLayoutListener != null) {
            mWindow.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }
}
