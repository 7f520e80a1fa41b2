/*
 * Declares the view and presenter contract for a file preview screen. The presenter downloads a
 * file, requests permissions and confirms a protocol as read. The view receives tagged success or
 * failure results, byte progress, permission outcomes, the read confirmation and updated file
 * image lists.
 */
package com.lorneria.common.contacts;

import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

import java.util.List;

public interface FilePreviewContract {
    interface FilePreviewView extends BaseView{
        void onSuccess(int tag, Object o, String message);
        void onFailed(int tag, String message);
        void onProgress(long currentLength, long totalLength);
        void basePermissionReject();
        void basePermissionCancel();
        void basePermissionSuccess();
        void protocolIsSureRead();
        void updateFileImages(List<FileBean> evdiences);
    }


    interface FilePreviewPresenter extends BasePresenter<FilePreviewView>{
        void download(String url, boolean isOnLine);
        void requestPermission();
        void protocolReadSure(String protocolChangeId);
    }
}
