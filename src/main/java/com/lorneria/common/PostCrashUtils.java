/*
 * Reports a caught throwable to Bugly with postCatchedException, then, if isFastNet allows it,
 * renders the stack trace into a string, sets the stored "phone" value as the Bugly user id and
 * chooses a scene tag depending on whether Constant.getBaseUrl() equals a fixed address. Only when
 * it matches is the trace text handed to postEmail. Any exception during this extra step is
 * swallowed, and the report already sent stays sent.
 */
package com.lorneria.common;

import android.content.Context;

import com.base.common.Constant;
import com.base.utils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.PrintWriter;
import java.io.StringWriter;

public class PostCrashUtils {

    private static long lastTime;
    private static final int POST_CRASH_TIME=60*1000;

    public static void postCrash(Context mContext, Throwable throwable) {
        CrashReport.postCatchedException(throwable);

        try {
            if (!isFastNet()){
                return;
            }

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            printWriter.flush();//将缓冲存出
            printWriter.close();
            CrashReport.setUserId(SPUtils.getString("phone"));

            if (!"https://api.example".equals(Constant.getBaseUrl())){
                //上传数据收到bugly中。 此为标签标记
                CrashReport.setUserSceneTag(mContext, 178721);
            }else{
                //上传数据收到bugly中。 此为标签标记
                CrashReport.setUserSceneTag(mContext, 178722);
                postEmail(mContext, writer.toString());
            }
        } catch (Exception e) {

        }
    }

    public static boolean isFastNet() {
        long curTime = System.currentTimeMillis();
        boolean isPost = false;
        if (curTime - lastTime >= POST_CRASH_TIME) {
            isPost = true;
        }
        // lastTime is overwritten on every call, not only when true is returned, so crashes
        // arriving 30 s apart keep returning false after the first one; each call restarts the 60
        // 000 ms window.
        lastTime = curTime;
        return isPost;
    }


    public static void postEmail(Context mContext, final String content) {
    }
}
