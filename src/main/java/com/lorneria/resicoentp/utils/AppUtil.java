/*
 * Reads the version name and label of an installed package, and hands an APK file to the system
 * installer through a FileProvider content URI.
 */
package com.lorneria.resicoentp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用信息与安装包安装
 */
public class AppUtil {

    public static String getAppVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package gives an empty string instead of an exception.
            return "";
        }
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package gives an empty string instead of an exception.
            return "";
        }
    }

    /**
     * 交给系统安装器，文件经 包名.provider 共享
     */
    public static void installApk(Context context, String path) {
        // The authority must match a provider declared in the manifest; getUriForFile throws
        // IllegalArgumentException when the file lies outside the paths configured for it.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
