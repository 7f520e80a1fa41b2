/*
 * Downloads an install package through HttpUtil and relays its callbacks to the update dialog
 * view: the saved path on success, the message on failure and the progress while the download
 * runs.
 */
package com.lorneria.home.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.lorneria.home.contract.UpdateDialogContract;

public class UpdateDialogPresenter extends BasePresenterImpl<UpdateDialogContract.UpdateDialogView> implements UpdateDialogContract.UpdateDialogPresenterImp {

    /**
     * 下载安装包，已完整下载过的直接使用
     */
    @Override
    public void download(String url) {
        try {
            HttpUtil.download(url, new ResponseListener<Object>() {
                @Override
                public void onSuccess(int code, Object file, String path) {
                    mView.downloadSuccess(path);
                }

                @Override
                public void onFailed(int code, String msg) {
                    mView.downloadFail(msg);
                }

                @Override
                public void onProgress(long progress, long total) {
                    // Only the progress value is passed on, cast to int; total is dropped, so the
                    // view gets the figure HttpUtil reports unchanged.
                    mView.downloadProgress((int) progress);
                }
            }, false);
        } catch (IllegalArgumentException e) {
            mView.downloadFail("下载地址有误");
        }
    }
}
