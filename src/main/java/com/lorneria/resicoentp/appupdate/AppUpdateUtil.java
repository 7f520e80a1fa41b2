/*
 * Downloads an APK from a URL with OkGo into a fixed folder on external storage, shows the
 * progress in a dialog, and hands the saved file to AppUtil.installApk when the download finishes.
 * A static flag lets only one download run at a time for all callers. The flag is cleared in
 * onSuccess and onError so that a later call can start again. The dialog passed in must contain
 * the myProgressBar and tv_update_progressbar views, because each callback looks them up by id.
 */
package com.lorneria.resicoentp.appupdate;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.BgFilletView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.AppUtil;

import java.io.File;
import java.text.NumberFormat;

import okhttp3.Call;
import okhttp3.Response;

public class AppUpdateUtil {

    /**
     * Target folder on external storage; it ends in "/" so that a file name can be appended to it
     * directly.
     */
    private static String download = Environment.getExternalStorageDirectory()
            + "/download/lorneria/apk/";

    /**
     * True when no download is in flight; it is shared by every caller because it is static.
     */
    private static boolean isDown = true;

    /**
     * 请求下载APK
     */
    public static void downloadApk(final Context context, final String url, final Dialog dialog) {
        final String filename = url.substring(url.lastIndexOf("/"), url.length());
        // A call made while another download is running is silently ignored.
        if (isDown) {
            isDown = false;
            OkGo.get(url)//
                    .tag(context)//
                    .execute(new FileCallback(download, filename) {

                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            isDown = true;
                            Log.d("print", "下载文件成功");
                            // The install path is rebuilt from the folder and the saved file's
                            // name, so it depends on FileCallback saving into the download folder.
                            String filepath = download + file.getName();
                            AppUtil.installApk(context, filepath);
                            Log.d("print", "" + file.getName());
                            BgFilletView myProgressBar = (BgFilletView) dialog
                                    .findViewById(R.id.myProgressBar);
                            TextView tvProgressbar = (TextView) dialog
                                    .findViewById(R.id.tv_update_progressbar);
                            myProgressBar.setVisibility(View.GONE);
                            tvProgressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            // Progress is a fraction from 0 to 1, and the percent formatter scales
                            // it, so 0.456 is shown as "46%".
                            NumberFormat numberFormat = NumberFormat.getPercentInstance();
                            numberFormat.setMaximumIntegerDigits(3);
                            numberFormat.setMinimumFractionDigits(0);
                            String result = numberFormat.format(progress);

                            BgFilletView myProgressBar = (BgFilletView) dialog
                                    .findViewById(R.id.myProgressBar);
                            TextView tvProgressbar = (TextView) dialog
                                    .findViewById(R.id.tv_update_progressbar);
                            tvProgressbar.setVisibility(View.VISIBLE);
                            myProgressBar.setVisibility(View.VISIBLE);
                            // The bar takes an int percent, so the same 0.456 becomes 45 by
                            // truncation.
                            myProgressBar.setProgress((int) (progress * 100));

                            tvProgressbar.setText("应用更新中..." + result);
                            Log.d("", "总大小---" + totalSize + "---文件下载进度---" + (progress * 100));
                        }

                        @Override
                        public void onError(Call call, Response response, java.lang.Exception e) {
                            // 允许失败后重新下载
                            isDown = true;
                            ToastUtil.show(context, "请求失败", false);
                        }

                        @Override
                        public void parseError(Call call, Exception e) {
                        }
                    });
        }
    }
}
