/*
 * Debounces clicks with one static timestamp shared by all callers, accepting a click only when
 * enough milliseconds have passed since the previous one.
 */
package com.base.utils;

/**
 * BtnUtils
 *
 */
public class BtnUtils {
    private static long lastClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 600;

    public static boolean isEffectiveClick() {
        return isEffectiveClick(MIN_CLICK_DELAY_TIME);
    }

    public static boolean isEffectiveClick(int mDelayTime) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= mDelayTime) {
            flag = true;
        }
        // Also updated on rejected clicks. With a 600 ms delay, taps at 0, 400 and 800 ms let only
        // the first through, since 800 - 400 < 600.
        lastClickTime = curClickTime;
        return flag;
    }
}
