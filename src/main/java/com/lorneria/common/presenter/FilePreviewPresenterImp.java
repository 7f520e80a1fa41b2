/*
 * Presenter for a file preview screen that fetches file records from the server, downloads a
 * preview when the reply holds one, and reports results, progress and permission outcomes to the
 * view held in mView. getFileObj and getFiles post an encrypted request and may pass a preview URL
 * to download. protocolReadSure confirms a protocol. In those three requests a server failure
 * shows only a toast.
 */
package com.lorneria.common.presenter;

import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;

import com.base.base.BaseActivity;
import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.Application;
import com.lorneria.common.PermissionUtil;
import com.lorneria.common.contacts.FilePreviewContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FilePreviewPresenterImp extends BasePresenterImpl<FilePreviewContract.FilePreviewView>
        implements FilePreviewContract.FilePreviewPresenter {

    @Override
    public void download(String url, boolean isReset) {
        try {
            // isReset is passed through unchanged, and each callback forwards its arguments to the
            // view as they arrive.
            HttpUtil.download(url,new ResponseListener(){
                @Override
                public void onSuccess(int code, Object msg, String message) {
                    mView.onSuccess(code, msg, message);
                }

                @Override
                public void onFailed(int code, String message) {
                    mView.onFailed(code, message);
                }

                @Override
                public void onProgress(long progress,long total) {
                    mView.onProgress(progress,total);
                }
            }, isReset);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException while starting the download is reported as failure code
            // 0 with a wrong-address message; other exceptions propagate.
            mView.onFailed(0, "文件地址有误");
        }
    }

    @Override
    public void requestPermission() {
        // The view's context must be a BaseActivity, or the cast throws.
        PermissionUtil.applyPermission(((BaseActivity)mView.getContext()), new PermissionUtil.ApplyPermissionCallBack() {
            @Override
            public void onSuccess() {
                Application.initTBS();
                // initTBS runs first, and the view learns of the grant at least 200 ms later; new
                // Handler() needs a Looper on the thread running this callback.
                new Handler().postDelayed(() -> mView.basePermissionSuccess(),200);
            }

            @Override
            public void onCancel() {
                mView.basePermissionCancel();
            }

            @Override
            public void onReject() {
                mView.basePermissionReject();
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void getFileObj(String fid, boolean isReset) {
        Map<String, Object> paramsMap = RequestParamsFactory.getMap();
        paramsMap.put("id", fid);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(paramsMap);
        HttpObserver<FileBean> observer = new HttpObserver<>(mView.getContext(), new ResponseListener<FileBean>() {
            @Override
            public void onSuccess(int code, FileBean obj, String message) {
                // A null record or an empty preview URL ends the flow silently: nothing is
                // downloaded and the view is not told.
                if (obj != null && !TextUtils.isEmpty(obj.getPreviewUrl())) {
                    download(obj.getPreviewUrl(), isReset);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        });
        HttpUtil.postRequest(ApiStrategy.getApiService().getFileInfoById(body), observer);
    }

    @Override
    public void protocolReadSure(String protocolId) {
        // A plain HashMap is used here rather than RequestParamsFactory.getMap(), so only
        // protocolId is in the map that gets encrypted.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("protocolId",protocolId);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(paramsMap);
        HttpObserver<FileBean> observer = new HttpObserver<>(mView.getContext(), new ResponseListener<FileBean>() {
            @Override
            public void onSuccess(int code, FileBean obj, String message) {
                // The returned FileBean is not read; any success counts as confirmation.
                mView.protocolIsSureRead();
            }
            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        });
        HttpUtil.postRequest(ApiStrategy.getApiService().postSureProtocolRead(body), observer);
    }

    public void getFiles(List<String> fids, boolean isReset) {
        Map<String, Object> paramsMap = RequestParamsFactory.getMap();
        paramsMap.put("ids", fids);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(paramsMap);
        HttpObserver<List<FileBean>> observer = new HttpObserver<>(mView.getContext(), new ResponseListener<List<FileBean>>() {

            @Override
            public void onSuccess(int code, List<FileBean> msg, String message) {
                // A null or empty list does nothing. The first record alone picks the branch. A
                // MIME type of "PDF", in any case, downloads just that file's preview and ignores
                // the rest. Anything else, including a null first entry, sends the whole list to
                // updateFileImages. So [PDF, JPG] downloads one PDF, while [JPG, PDF] passes both
                // records on.
                if (msg != null && msg.size() > 0) {
                    FileBean fileBean = msg.get(0);
                    if (fileBean != null && "PDF".equalsIgnoreCase(fileBean.getMimeType())) {
                        download(fileBean.getPreviewUrl(), isReset);
                    } else {
                        mView.updateFileImages(msg);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        });
        HttpUtil.postRequest(ApiStrategy.getApiService().getFilesInfoByIds(body), observer);
    }

}
