/*
 * Runs start-up tasks for the main screen. It checks for a new version through UpdateHandle and
 * requests storage read and write permissions through PermissionUtil.
 */
package com.lorneria.home.presenter;

import android.Manifest;

import com.base.base.BaseActivity;
import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.common.Application;
import com.lorneria.common.PermissionUtil;
import com.lorneria.common.handle.UpdateHandle;
import com.lorneria.home.contract.IndexContract;

public class IndexPresenter extends BasePresenterImpl<IndexContract.IndexView> implements IndexContract.IndexPresenterImp {

     @Override
    public void getHomeBaseData() {
    }

    @Override
    public void checkVersion() {
        //检测更新
        UpdateHandle.check(new UpdateHandle.IResultListener() {
            @Override
            public void noVersion() {
                // Only the no-new-version outcome tells the view the check is finished; error and
                // newVersion leave the view as it is.
                mView.checkVersionFinish();
            }

            @Override
            public void error(String retMsg) {

            }

            @Override
            public void newVersion() {
            }
        });
    }

    @Override
    public void requestPermission() {
        //每次进入 请求读写权限
        //查询是否有读写权限
        PermissionUtil.applyPermission((BaseActivity)mView.getContext(), new PermissionUtil.ApplyPermissionCallBack() {
            // Application.initTBS runs only from onSuccess; cancelling or rejecting does nothing.
            @Override
            public void onSuccess() {
                //申请权限成功，加载腾讯文件浏览控件
                Application.initTBS();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onReject() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
