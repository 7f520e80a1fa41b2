/*
 * Checks, at most once per install, whether this app's notifications are enabled, and if they are
 * not, shows a dialog that offers to open the system's notification settings. The flag is stored
 * in SPUtils before the permission test. As a result, finding notifications already enabled,
 * declining the dialog, or accepting it all end future checks.
 */
package com.lorneria.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.base.utils.SPUtils;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

/**
 * 描述: 通知权限检测
 */
public class NotificationUtil {

    /**
     * Set once the check has run, so the prompt appears at most once per install.
     */
    private static final String SP_NOTIFICATION_CHECKED = SpAppConfig.TAG + "_notification_checked";

    /**
     * 第一次检测通知权限：未开启时提示用户去设置中开启
     */
    public static void firstCheckRight(Context context) {
        // A null context returns without storing the flag, so a later call with a real context
        // still runs the check.
        if (context == null || SPUtils.getBoolean(SP_NOTIFICATION_CHECKED, false)) {
            return;
        }
        // The flag is written before the enabled test and before the dialog, so a single pass uses
        // up the check whatever the outcome.
        SPUtils.putBoolean(SP_NOTIFICATION_CHECKED, true);
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        DialogUtil.show(context, "提示", "通知权限未开启，将无法及时收到开票进度等消息，是否前往设置开启？", "去设置", "取消",
                false, new CommonDialog.DialogActionCallback() {
                    @Override
                    public boolean doPositiveAction() {
                        openNotificationSetting(context);
                        return true;
                    }

                    @Override
                    public boolean doNegativeAction() {
                        return true;
                    }
                });
    }

    /**
     * 打开本应用的通知设置页
     */
    private static void openNotificationSetting(Context context) {
        Intent intent = new Intent();
        // Android 8.0 added a per-app notification settings screen selected by EXTRA_APP_PACKAGE.
        // Older versions open the app's details page, identified by a "package:" URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // The context need not be an Activity, and NEW_TASK allows starting an activity from any
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If the device has no matching settings activity, the exception is printed and the
            // user stays on the current screen.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
