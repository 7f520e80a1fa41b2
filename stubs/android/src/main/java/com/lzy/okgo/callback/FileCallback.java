// Stands in for OkGo (com.lzy.okgo): saves a response body to a file and reports progress.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes the body to destFileDir/destFileName (the folder is made if missing). Every callback
 * runs on the main thread.
 */
public abstract class FileCallback implements Callback {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final String mDestFileDir;
    private final String mDestFileName;

    public FileCallback(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    public abstract void onSuccess(File file, Call call, Response response);

    /** progress is the share done, 0..1; networkSpeed is in bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public void parseError(Call call, Exception e) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        mMainHandler.post(() -> onError(call, null, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            File dir = new File(mDestFileDir);
            dir.mkdirs();
            File file = new File(dir, mDestFileName);
            long total = body.contentLength();
            long done = 0;
            long start = System.currentTimeMillis();
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 200 || done == total) {
                        lastReport = now;
                        final long current = done;
                        final long speed = current * 1000 / Math.max(1, now - start);
                        final long size = total < 0 ? current : total;
                        mMainHandler.post(() -> downloadProgress(current, size, size == 0 ? 1f : (float) current / size, speed));
                    }
                }
            }
            mMainHandler.post(() -> onSuccess(file, call, response));
        } catch (Exception e) {
            mMainHandler.post(() -> onError(call, response, e));
        }
    }
}
