/*
 * Debounces clicks with one static timestamp shared by every caller, so a click anywhere blocks
 * all callers for 500 ms.
 */
package com.lorneria.resicoentp.utils;

import android.os.SystemClock;

/**
 * 防止连续点击
 */
public class BtnUtils {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at -500 lets the first call pass even while elapsedRealtime is below 500. Refused
     * calls leave the timestamp unchanged, so calls at 1000, 1300 and 1500 give true, false, true.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * 距上次有效点击已过 500 毫秒时返回 true
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
