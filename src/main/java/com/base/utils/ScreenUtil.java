/*
 * Measures view heights and reports whether the navigation bar is present and how tall it is.
 */
package com.base.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtil {

    /**
     * measureHeight 为 true 时先按屏宽测量（适用于尚未显示的 View），返回测得的高度；否则返回当前高度。
     */
    public static int getViewHeight(View view, boolean measureHeight) {
        if (measureHeight) {
            // An AT_MOST spec at screen width caps the width, and an UNSPECIFIED height lets the
            // view report its full content height.
            view.measure(View.MeasureSpec.makeMeasureSpec(ResourcesUtil.getScreenWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return view.getMeasuredHeight();
        }
        // Before the first layout pass this is 0.
        return view.getHeight();
    }

    /**
     * 当前窗口是否显示了导航栏
     */
    public static boolean isNavigationBarExist(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decorView.getChildCount(); i++) {
            View child = decorView.getChildAt(i);
            // Children without an id are skipped before getResourceEntryName is called, because
            // that call throws for NO_ID. A hidden bar counts as absent.
            if (child.getId() != View.NO_ID && child.getVisibility() == View.VISIBLE
                    && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(child.getId()))) {
                return true;
            }
        }
        return false;
    }

    public static int getNavigationHeight() {
        Resources resources = Resources.getSystem();
        // Reads the framework dimension by name and returns 0 only when the platform does not
        // define it, whether or not the bar is actually shown.
        int resId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resId == 0 ? 0 : resources.getDimensionPixelSize(resId);
    }
}
