/*
 * Request callback: onSuccess or onFailed gets the result, and onProgress is optional and empty by
 * default.
 */
package com.net.observer;

/**
 * 请求结果回调，T 为响应 data 的类型
 */
public abstract class ResponseListener<T> {

    public abstract void onSuccess(int code, T data, String msg);

    public abstract void onFailed(int code, String msg);

    /**
     * 下载进度（百分比）
     */
    public void onProgress(long progress, long total) {
    }
}
