/*
 * Receives per-file and overall results of a multi-file upload run by UploadNewUtil.
 */
package com.lorneria.resicoentp.utils.fileUtil;

import com.lorneria.resicoentp.base.bean.file.BusinessLicenseBean;

/**
 * 多文件上传的结果，在主线程回调；threadIndex 为文件在列表中的位置
 */
public interface OnUploadListener {
    void onThreadFinish(int threadIndex, BusinessLicenseBean file);

    /**
     * UploadNewUtil only ever reports 100 here, just before onThreadFinish.
     */
    void onThreadProgressChange(int threadIndex, int percent);

    void onThreadInterrupted(int threadIndex);

    void onAllSuccess();

    void onAllFailed();
}
