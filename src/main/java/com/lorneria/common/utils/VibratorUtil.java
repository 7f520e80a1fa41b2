/*
 * Static wrappers that look up the system Vibrator on every call and then start a single buzz,
 * start a timed pattern, or cancel vibration.
 */
package com.lorneria.common.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    /**
     * 震动milliseconds毫秒
     */
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    /**
     * 直接传入震动时长的数组(单位：毫秒) {震动时间,静止时间,震动时间....}
     */
    public static void vibrate(Context context, long[] pattern, int repeatTime) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Per the Vibrator API, repeatTime is the pattern index to loop from, or -1 to play the
        // pattern once.
        vib.vibrate(pattern, repeatTime);
    }
    /**
     * 停止震动
     */
    public static void virateCancle(Context context) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.cancel();
    }

}
