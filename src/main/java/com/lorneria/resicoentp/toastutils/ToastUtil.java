package com.lorneria.resicoentp.toastutils;

import android.content.Context;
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

    public static void show(Context context, String msg, boolean success) {
        if (mToast != null) {
            mToast.cancel();
        }
        Context appContext = context.getApplicationContext();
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
