/*
 * Gives static access to resources, screen metrics and the APK installer. init must run with the
 * app's Resources before any getter that uses mResources; until then those getters throw
 * NullPointerException. getFullScreenHeight reads the window service through BaseApplicationLike's
 * context instead.
 */
package com.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.base.base.BaseApplicationLike;

import java.io.File;

/**
 * 资源工具：使用应用的 Resources，因此 com.lorneria、com.base、com.widget 的 R 都可用。
 */
public class ResourcesUtil {
    private static Resources mResources;

    public static void init(Resources resources) {
        mResources = resources;
    }

    public static int getColor(int resId) {
        return mResources.getColor(resId);
    }

    public static int getDimensionPixelOffset(int resId) {
        return mResources.getDimensionPixelOffset(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return mResources.getDimensionPixelSize(resId);
    }

    /**
     * 0 (an unset attribute) gives null.
     */
    public static Drawable getDrawable(int resId) {
        return resId == 0 ? null : mResources.getDrawable(resId);
    }

    public static String getString(int resId, Object... args) {
        // With no args it uses the plain getString, so a string that contains % comes back without
        // any format processing.
        return args.length == 0 ? mResources.getString(resId) : mResources.getString(resId, args);
    }

    public static int dip2px(float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5 + 0.5 = 28px.
        return (int) (dp * mResources.getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return mResources.getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕真实高度，含状态栏和导航栏。
     */
    public static int getFullScreenHeight() {
        WindowManager wm = (WindowManager) BaseApplicationLike.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the system bars, which getDisplayMetrics leaves out.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 打开系统安装界面。7.0 起经 FileProvider（authority 为 包名 + ".fileprovider"）共享文件。
     */
    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed so that a non-Activity context can start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Without this grant, the installer cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
