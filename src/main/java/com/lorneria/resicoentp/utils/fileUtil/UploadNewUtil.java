/*
 * Uploads a list of files in parallel on a fixed thread pool, one multipart request per file, and
 * routes every outcome through a main-thread Handler. Worker threads only make the request and
 * read mStopped. The counters mTotal, mFinished and mSucceeded are touched only in posted
 * runnables, so they need no lock. One instance handles one batch, because submitAll shuts the
 * pool down after queuing.
 */
package com.lorneria.resicoentp.utils.fileUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.file.BusinessLicenseBean;
import com.lorneria.resicoentp.netutils.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * 多文件并行上传（BaseApi.postImage），threadCount 个线程同时上传。
 * 结果在主线程回调，所以监听可在 submitAll 之后设置。全部结束后：至少一个成功回调 onAllSuccess，否则 onAllFailed。
 */
public class UploadNewUtil {
    private final ExecutorService mExecutor;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnUploadListener mListener;
    private int mTotal;
    private int mFinished;
    private int mSucceeded;
    /**
     * Volatile because the caller writes it while worker threads read it.
     */
    private volatile boolean mStopped;

    public UploadNewUtil(int threadCount, Context context) {
        // Uses at least one thread, even for a count of 0 or less.
        mExecutor = Executors.newFixedThreadPool(Math.max(threadCount, 1));
        mContext = context;
    }

    public void setOnUploadListener(OnUploadListener listener) {
        mListener = listener;
    }

    public void submitAll(ArrayList<File> files, final String type, final HashMap<String, Object> params) {
        mTotal = files.size();
        final RetrofitManager manager = RetrofitManager.getInstance();
        // Initialises the shared Retrofit client with this context before creating the API, once
        // per batch.
        manager.initRetrofit(mContext);
        final BaseApi api = manager.create(BaseApi.class);
        for (int i = 0; i < files.size(); i++) {
            final int index = i;
            final File file = files.get(i);
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    BusinessLicenseBean bean = null;
                    // A stopped instance still reports each queued file as finished, so the final
                    // count is still reached.
                    if (!mStopped) {
                        try {
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
                            Response<ObjectBean<BusinessLicenseBean>> response = api.postImage(part, type, params).execute();
                            // Only a body with code 10000 counts as success. HTTP errors, other
                            // codes and exceptions all report a null bean.
                            if (response.body() != null && response.body().getCode() == 10000) {
                                bean = response.body().getData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finished(index, bean);
                }
            });
        }
        // With no files, no task ever calls finished, so the final failure is posted here
        // directly.
        if (mTotal == 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onAllFailed();
                    }
                }
            });
        }
        // Queued tasks still run, but the pool rejects any later execute, so a second submitAll
        // call on this instance fails.
        mExecutor.shutdown();
    }

    private void finished(final int index, final BusinessLicenseBean bean) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // After a stop, per-file callbacks are skipped and successes are no longer
                // counted. The final outcome therefore reflects only files reported before the
                // stop.
                if (!mStopped && mListener != null) {
                    if (bean != null) {
                        mSucceeded++;
                        mListener.onThreadProgressChange(index, 100);
                        mListener.onThreadFinish(index, bean);
                    } else {
                        mListener.onThreadInterrupted(index);
                    }
                }
                // Runs once, when the last file's result is handled: 3 files with 1 success end in
                // onAllSuccess.
                if (++mFinished == mTotal && mListener != null) {
                    if (mSucceeded > 0) {
                        mListener.onAllSuccess();
                    } else {
                        mListener.onAllFailed();
                    }
                }
            }
        });
    }

    /**
     * 停止：尚未开始的文件不再上传，之后只回调最终结果
     */
    public void shutDownNow() {
        // Does not cancel requests already in flight; they finish, but their results are not
        // reported per file.
        mStopped = true;
    }
}
