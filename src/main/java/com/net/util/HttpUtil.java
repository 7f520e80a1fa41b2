/*
 * Static network helpers. postRequest subscribes a Retrofit observable on the io scheduler and
 * delivers results to the observer on the main thread, and postUploadFiles builds multipart parts
 * and sends them through it. download uses one lazily built OkHttpClient, caches files under
 * cacheDir/download keyed by URL, and posts every callback to the main looper. goLogin clears the
 * login state and restarts the task at the code-login page.
 */
package com.net.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.NetTokenInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.BaseApplicationLike;
import com.draviren.enums.RespEnum;
import com.draviren.utils.MD5Util;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 发起请求、上传、下载与登录失效处理
 */
public final class HttpUtil {

    private static final String FAIL_DOWNLOAD = "文件下载失败";
    private static OkHttpClient sDownloadClient;

    private HttpUtil() {
    }

    /**
     * 在 io 线程请求，主线程回调
     */
    public static void postRequest(Observable<?> observable, HttpObserver<?> observer) {
        // observeOn after subscribeOn means the network call runs off the main thread while the
        // observer can touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 批量上传本地文件，每个文件一个名为 files 的表单项，回调 data 为 List<FileBean>
     */
    public static void postUploadFiles(List<String> paths, HttpObserver<?> observer) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            // An extension that URLConnection cannot map falls back to application/octet-stream.
            // For example, a.pdf gets application/pdf.
            RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), body));
        }
        postRequest(ApiStrategy.getApiService().uploadFiles(parts), observer);
    }

    /**
     * 下载文件到缓存目录，已下载过且 isReset 为 false 时直接使用本地文件。
     * 回调在主线程：onProgress 为百分比，onSuccess 的第三个参数为本地文件路径。
     *
     * @throws IllegalArgumentException 地址有误
     */
    public static void download(String url, ResponseListener<Object> listener, boolean isReset) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL.
        HttpUrl httpUrl = HttpUrl.get(url);
        List<String> segments = httpUrl.pathSegments();
        // The name is the MD5 of the full URL plus its last path segment. ".../f/a.pdf?id=1" and
        // ".../f/a.pdf?id=2" map to different files, and a URL ending in "/" has an empty last
        // segment.
        File file = new File(new File(BaseApplicationLike.getContext().getCacheDir(), "download"),
                MD5Util.md5(url) + "_" + segments.get(segments.size() - 1));
        Handler handler = new Handler(Looper.getMainLooper());
        // A cached hit is still posted through the handler, so the caller always gets the callback
        // later on the main thread. data is the File and msg is its path.
        if (!isReset && file.exists()) {
            handler.post(() -> listener.onSuccess(RespEnum.S00000000.getCode(), file, file.getAbsolutePath()));
            return;
        }
        // enqueue runs these callbacks on an OkHttp worker thread, which is why every listener
        // call goes through handler.
        getDownloadClient().newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFailed(-1, FAIL_DOWNLOAD));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the unsuccessful response releases its connection; the HTTP code is
                // still passed to onFailed.
                if (!response.isSuccessful()) {
                    response.close();
                    handler.post(() -> listener.onFailed(response.code(), FAIL_DOWNLOAD));
                    return;
                }
                // 先写临时文件，完整下载后再改名，避免复用下载了一半的文件
                File temp = new File(file.getPath() + ".tmp");
                file.getParentFile().mkdirs();
                // Try-with-resources closes out, in and body, in that order, before the rename
                // below.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    long total = body.contentLength();
                    long read = 0;
                    long percent = -1;
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        read += len;
                        // contentLength is -1 when the server sends no length, and then no
                        // progress is posted. Otherwise progress is posted only when the whole
                        // percent changes, from 0 up to 100.
                        if (total > 0 && read * 100 / total != percent) {
                            percent = read * 100 / total;
                            long progress = percent;
                            handler.post(() -> listener.onProgress(progress, total));
                        }
                    }
                } catch (IOException e) {
                    // Removing the partial temp file makes the next call download again from the
                    // start.
                    temp.delete();
                    handler.post(() -> listener.onFailed(-1, FAIL_DOWNLOAD));
                    return;
                }
                temp.renameTo(file);
                handler.post(() -> listener.onSuccess(RespEnum.S00000000.getCode(), file, file.getAbsolutePath()));
            }
        });
    }

    /**
     * 清除登录信息并打开验证码登录页（ArouterPathConfig.APP_LOGIN_CODE），提示登录超时
     */
    public static void goLogin() {
        // Login state is cleared before navigation. NEW_TASK lets ARouter start the page without
        // an activity context, and CLEAR_TASK removes the screens behind it.
        NetTokenInfo.superLogout();
        ARouter.getInstance().build("/app/login/code")
                .withString("mLoginType", "outTime")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    /**
     * synchronized so that two downloads starting at the same time share one client instead of
     * building two.
     */
    private static synchronized OkHttpClient getDownloadClient() {
        if (sDownloadClient == null) {
            sDownloadClient = new OkHttpClient();
        }
        return sDownloadClient;
    }
}
