/*
 * Shows a centred short toast with a custom layout: an icon chosen by success and the message
 * text. The last toast is kept in a static field and cancelled before a new one is made, so quick
 * successive calls show only the latest. Calls from other threads are reposted to the main thread
 * and run there later.
 */
package com.lorneria.resicoentp.toastutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorneria.resicoentp.R;

/**
 * 居中提示：success 为 true 显示成功样式，否则显示失败样式。新的提示替换正在显示的提示。
 */
public class ToastUtil {
    private static Toast mToast;

    public static void show(final Context context, final String msg, final boolean success) {
        // 提示只能在主线程创建，其他线程的调用转到主线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, success);
                }
            });
            return;
        }
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context is used, so the static field does not hold on to an activity.
        Context appContext = context.getApplicationContext();
        // makeText supplies the toast and its short duration; its default view is replaced by the
        // inflated layout below.
        mToast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        View view = View.inflate(appContext, R.layout.layout_toast, null);
        ImageView ivToast = (ImageView) view.findViewById(R.id.iv_toast);
        TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);
        ivToast.setImageResource(success ? R.drawable.icon_toast_success : R.drawable.icon_toast_fail);
        tvToast.setText(msg);
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
