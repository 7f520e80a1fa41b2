/*
 * Writes long text to logcat at info level in chunks of at most 3072 characters, and logs nothing
 * for a null or empty tag or content.
 */
package com.lorneria.resicoentp.utils;

import android.util.Log;

public class LogUtil {
    /**
     * 切割较长的日志....
     * @param TAG
     * @param content
     */
    public static void longlog(String TAG,String content) {
        if (TAG == null || TAG.length() == 0
                || content == null || content.length() == 0)
            return;

        int maxLogSize=3*1024;//3K长度

        if (content.length() <= maxLogSize) {//长度小于最大范围，直接打印
            Log.i(TAG, content);
        } else {
            //按照最大长度切割后逐段打印
            while (content.length() > maxLogSize) {
                // Each pass logs the first 3072 characters and keeps the rest, e.g. 7000
                // characters are logged as 3072, 3072 and a final 856.
                String logContent = content.substring(0, maxLogSize);
                content = content.substring(maxLogSize);
                Log.i(TAG, logContent);
            }
            Log.i(TAG, content);
        }
    }

}
