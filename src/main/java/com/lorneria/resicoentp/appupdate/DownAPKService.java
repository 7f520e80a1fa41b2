/*
 * Runs as a started service that downloads the APK named by the "apk_url" intent extra and tracks
 * progress in a status-bar notification. When the download succeeds it opens the system installer.
 * Each progress callback fetches the NotificationManager and rebuilds the builder, and on API 26+
 * it also creates the notification channel first. onSuccess reuses that manager and builder, so it
 * relies on at least one progress callback having run before it. On success the service builds an
 * install intent, points the notification at it, stops itself, starts the installer and then
 * removes the notification.
 */
package com.lorneria.resicoentp.appupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.utils.AppUtil;

import java.io.File;
import java.text.NumberFormat;

import okhttp3.Call;
import okhttp3.Response;

public class DownAPKService extends Service {

    /**
     * A single fixed id, so every notify call replaces the same notification and the final cancel
     * removes it.
     */
    private final int NotificationID = 65536;
    /**
     * Stays null until the first downloadProgress callback assigns it.
     */
    private NotificationManager mNotificationManager = null;
    private NotificationCompat.Builder builder;
    //保存路径
    private static String download = Environment.getExternalStorageDirectory()
            + "/download/lorneria/apk/";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.out.println("onStartCommand");
        // The default return value of super.onStartCommand is sticky, so the system can restart
        // the service with a null intent; this branch stops that instance instead of downloading.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("apk_url");
        String filename = url.substring(url.lastIndexOf("/"), url.length());
        //下载请求
        OkGo.get(url)//
                .tag(this)
                .execute(new FileCallback(download, filename) {

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Log.d("print", "下载文件成功");

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        System.out.println(download + file.getName());
                        File apk = new File(download + file.getName());
                        // 通过Uri的方式
                        Uri uriForFile;
                        // The installer is only offered for an existing, regular, non-empty file;
                        // otherwise the callback returns without updating the notification or
                        // stopping the service.
                        if (apk.exists() && apk.isFile() && apk.length() > 0) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                //参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件
                                uriForFile = FileProvider.getUriForFile(getApplicationContext(),
                                        getApplicationContext().getPackageName() + ".provider", apk);
                                //给目标文件临时授权
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                uriForFile = Uri.fromFile(apk);
                            }
                        } else {
                            return;
                        }
                        intent.setDataAndType(uriForFile,
                                "application/vnd.android.package-archive");
                        PendingIntent pendingIntent = PendingIntent.getActivity(DownAPKService.this, 0, intent, 0);
                        // This reuses the builder from the last progress callback, so the title
                        // and icon set there carry over.
                        builder.setContentText("下载完成,请点击安装");
                        builder.setContentIntent(pendingIntent);
                        mNotificationManager.notify(NotificationID, builder.build());

                        //下载完成以后关闭服务
                        stopSelf();

                        startActivity(intent);
                        // The notification posted just above is cancelled in the same callback, so
                        // it disappears once the installer has been started.
                        mNotificationManager.cancel(NotificationID);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                        NumberFormat numberFormat = NumberFormat.getPercentInstance();
                        numberFormat.setMaximumIntegerDigits(3);
                        numberFormat.setMinimumFractionDigits(0);
                        String result = numberFormat.format(progress);

                        //地址栏的状态通知栏
                        mNotificationManager = (NotificationManager) getSystemService
                                (android.content.Context.NOTIFICATION_SERVICE);

                        // From API 26 a notification needs a channel, and its id "lorneria" must
                        // match the id given to the builder below. Creating a channel that already
                        // exists does not add a duplicate.
                        if (Build.VERSION.SDK_INT >= 26) {
                            //安卓8.0 需要适配
                            NotificationChannel mChannel = new NotificationChannel("lorneria",
                                    AppUtil.getAppName(getApplicationContext(), getPackageName()),
                                    NotificationManager.IMPORTANCE_LOW);
                            Log.i("DownAPKService", mChannel.toString());
                            mNotificationManager.createNotificationChannel(mChannel);
                            builder = new NotificationCompat.Builder(getApplicationContext(), "lorneria");

                            builder.setSmallIcon(R.mipmap.app_icon);
                            builder.setTicker("正在下载新版本");
                            builder.setContentTitle(getApplicationName());
                            builder.setContentText("正在下载,请稍后...");
                            builder.setNumber(0);
                            builder.setAutoCancel(true);// 设置点击后取消Notification
                        } else {
                            builder = new NotificationCompat.Builder(getApplicationContext());
                            builder.setSmallIcon(R.mipmap.app_icon);
                            builder.setTicker("正在下载新版本");
                            builder.setContentTitle(getApplicationName());
                            builder.setContentText("正在下载,请稍后...");
                            builder.setNumber(0);
                            builder.setAutoCancel(true);// 设置点击后取消Notification
                        }
                        // This overwrites the placeholder text set just above with the formatted
                        // percentage, for example "正在下载,请稍后...46%".
                        builder.setContentText("正在下载,请稍后..." + result);
                        mNotificationManager.notify(NotificationID, builder.build());
                        Log.d("print", "总大小---" + totalSize + "---文件下载进度---" + (progress));
                    }

                });
        return super.onStartCommand(intent, flags, startId);
    }

    public Context getContext() {
        return this;
    }

    /**
     * 获取应用程序名称
     */
    private String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager
                .getApplicationLabel(applicationInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }
}
