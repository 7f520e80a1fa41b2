/*
 * Builds, but does not show, a non-cancelable update dialog from dialog_update. It shows the
 * installed version name, labels the cancel button from the bean's forceUpdate, and wires both
 * buttons to the caller's listeners. The caller shows the dialog and closes it in those listeners.
 */
package com.lorneria.resicoentp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.update.VersionForceUpdateBean;

/**
 * 版本更新弹窗：forceUpdate 为 1 时可暂不更新，否则只能更新或退出。
 * 下载进度显示在 myProgressBar 与 tv_update_progressbar 中。
 */
public class UpdateDialogUtil {

    public static Dialog updateDialog(Activity activity, VersionForceUpdateBean bean, View.OnClickListener updateListener,
                                      View.OnClickListener cancelListener) throws PackageManager.NameNotFoundException {
        // Reads this app's own package info; NameNotFoundException is passed on to the caller.
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        Dialog dialog = new Dialog(activity, R.style.Dialog);
        View view = View.inflate(activity, R.layout.dialog_update, null);
        ((TextView) view.findViewById(R.id.tv_update_version)).setText("当前版本：" + versionName);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_update_cancel);
        tvCancel.setText(bean.getForceUpdate() == 1 ? "暂不更新" : "退出应用");
        tvCancel.setOnClickListener(cancelListener);
        view.findViewById(R.id.tv_update_sure).setOnClickListener(updateListener);
        // Neither the back key nor a touch outside closes it, so the user must press one of the
        // two buttons.
        dialog.setCancelable(false);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Width is 80% of the screen, so 1080 px gives 864 px; height wraps the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(dm.widthPixels * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }
}
