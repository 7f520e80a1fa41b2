/*
 * Shows a downloaded document inside a TbsReaderView, with optional creator and upload-time labels
 * and an optional button to confirm reading. initView asks the presenter for storage permission;
 * basePermissionSuccess then starts getRemoteFile. The presenter reports back through onProgress,
 * onSuccess and onFailed, and these post messages to mHandler, which updates the progress dialog,
 * opens the file in the reader or hides the dialog. Reader errors that arrive in onCallBackAction
 * can offer a forced re-download through showErrorDialog.
 */
package com.lorneria.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.bean.FileBean;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.FileUtil;
import com.base.utils.LogUtils;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.contacts.FilePreviewContract;
import com.lorneria.common.presenter.FilePreviewPresenterImp;
import com.tencent.smtt.sdk.TbsReaderView;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

import java.util.List;

/**
 * 文件预览
 */
public class FilePreviewActivity extends MVPBaseActivity<FilePreviewContract.FilePreviewView, FilePreviewPresenterImp>
        implements FilePreviewContract.FilePreviewView, TbsReaderView.ReaderCallback {
    @Autowired(name = "mUrl")
    protected String mUrl;
    @Autowired(name = "mFileId")
    protected String mFileId;
    @Autowired(name = "mName")
    protected String mName;
    @Autowired(name = "mTime")
    protected String mTime;
    @Autowired(name = "mTitle")
    protected String mTitle;
    @Autowired(name = "protocolId")
    protected String protocolId;
    /**
     * Only the value 1, together with a non-empty protocolId, shows the confirm-reading layout;
     * the default 0 keeps it hidden.
     */
    @Autowired(name = "needSure")
    protected Integer protocolNeedSure = 0;
    @Autowired(name = "mAttachmentId")
    protected String mAttachmentId;
    @BindView(R.id.tv_name)
    protected TextView mTvName;
    @BindView(R.id.tv_time)
    protected TextView mTvTime;
    @BindView(R.id.container)
    protected FrameLayout mContainer;
    @BindView(R.id.ll_content)
    protected LinearLayout mLlContent;

    private TbsReaderView mTbsReaderView;
    /**
     * What codes for mHandler: open the file, show progress, or hide the dialog after a failure.
     */
    private final int MSG_OPEN_FILE = 0;
    private final int MSG_PROGRESS = 1;
    private final int MSG_FAIL = 2;
    /**
     * Path last handed to the reader, set just after openFile; Bundle-reported reader errors offer
     * a re-download only once this is non-empty.
     */
    private String mFilePath;

    @Override
    public void initView() {
        setMidTitle(mTitle == null ? "文件预览" : mTitle);
        initProtocolView();
        // The result comes back through basePermissionSuccess, basePermissionCancel or
        // basePermissionReject, so no download starts before permission is granted.
        mPresenter.requestPermission();
    }

    private void initProtocolView() {
        if (protocolNeedSure == 1 && !TextUtils.isEmpty(protocolId)) {
            findViewById(R.id.layout_need_sure).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.protocolReadSure(protocolId);
                }
            });
        }
    }

    private void initReaderView() {
        // Stops and removes any earlier reader before adding a fresh full-size one, so a forced
        // re-download does not stack readers in mContainer.
        if (mTbsReaderView != null) mTbsReaderView.onStop();
        mContainer.removeAllViews();
        mTbsReaderView = new TbsReaderView(this, this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mContainer.addView(mTbsReaderView, layoutParams);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_file_preview;
    }

    @Override
    public void initData() {
        // The label block hides only when both values are empty; otherwise each label hides on its
        // own, e.g. a time without a name shows just the upload-time line.
        if (TextUtils.isEmpty(mName) && TextUtils.isEmpty(mTime)) {
            mLlContent.setVisibility(View.GONE);
        } else {
            mLlContent.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mName)) {
                mTvName.setVisibility(View.GONE);
            } else {
                mTvName.setVisibility(View.VISIBLE);
                mTvName.setText("创建者：" + mName);
            }
            if (TextUtils.isEmpty(mTime)) {
                mTvTime.setVisibility(View.GONE);
            } else {
                mTvTime.setVisibility(View.VISIBLE);
                mTvTime.setText("上传时间：" + mTime);
            }
        }
    }

    /**
     * Each source is checked on its own: with both mUrl and mFileId set, the presenter gets both a
     * download and a file lookup; with neither, nothing is requested.
     */
    private void getRemoteFile(boolean forceUpdate) {
        if (!TextUtils.isEmpty(mUrl)) {
            mPresenter.download(mUrl, forceUpdate);
        }
        if (!TextUtils.isEmpty(mFileId)) {
            mPresenter.getFileObj(mFileId, forceUpdate);
        }
    }

    @Override
    public void updateFileImages(List<FileBean> list) {

    }

    @Override
    public void onSuccess(int siteSuccessCount, Object lastObj, String filePath) {
        // The reader is built and preOpen is called inside runOnUiThread, so this view work runs
        // on the main thread whatever thread delivered the result.
        runOnUiThread(() -> {
            initReaderView();
            // preOpen gets the extension from getFileType, e.g. "/x/report.pdf" gives "pdf". A
            // rejected type is routed through onFailed with code -1, which shows a toast and hides
            // the dialog.
            boolean flag = mTbsReaderView.preOpen(getFileType(filePath), false);
            if (flag) {
                Message message = new Message();
                message.what = MSG_OPEN_FILE;
                message.obj = filePath;
                mHandler.sendMessage(message);
            } else {
                onFailed(-1, "不支持的文件类型");
            }
        });
    }

    @Override
    public void onFailed(int adSize, String lastSite) {
        LogUtils.e("onFailed", lastSite);
        ToastUtils.show(lastSite);
        // MSG_FAIL only hides the progress dialog; the toast is already shown above.
        mHandler.sendEmptyMessage(MSG_FAIL);
    }

    @Override
    public void onProgress(long progress, long total) {
        LogUtils.e("onProgress", progress + "");
        Message message = new Message();
        message.what = MSG_PROGRESS;
        // The raw progress value is shown followed by a percent sign, e.g. 42 becomes "下载进度：42%".
        message.obj = progress;
        mHandler.sendMessage(message);
    }

    @Override
    public void basePermissionCancel() {
        // Confirm asks for permission again; cancel closes the screen, because there is nothing to
        // preview without storage access.
        DialogUtil.show(this, "提示", "优税猫需要获取手机储存权限，请给予储存空间权限", "确定", "取消",
                false, new CommonDialog.DialogActionCallback() {
                    @Override
                    public boolean doPositiveAction() {
                        mPresenter.requestPermission();
                        return true;
                    }

                    @Override
                    public boolean doNegativeAction() {
                        finish();
                        return true;
                    }
                });
    }

    @Override
    public void basePermissionReject() {
        // Confirm opens the system settings. On return, onActivityResult asks again, so a grant
        // made there starts the download.
        DialogUtil.show(this, "提示", "优税猫需要获取手机储存权限，请前往设置界面打开储存空间权限", "去设置", "取消",
                false, new CommonDialog.DialogActionCallback() {
                    @Override
                    public boolean doPositiveAction() {
                        //打开设置界面
                        ActivityUtils.jumpPermissionSetting(FilePreviewActivity.this);
                        return true;
                    }

                    @Override
                    public boolean doNegativeAction() {
                        finish();
                        return true;
                    }
                });
    }

    @Override
    public void basePermissionSuccess() {
        // false asks for a normal download rather than a forced one, unlike the re-download
        // offered after reader errors.
        getRemoteFile(false);
    }

    @Override
    public void protocolIsSureRead() {
        // Confirming the agreement closes the screen once the presenter reports success.
        findViewById(R.id.layout_need_sure).setVisibility(View.GONE);
        ToastUtils.show("协议已确认");
        finish();
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
        LogUtils.e("integer:" + integer + "o:" + o + "o1:" + o1);
        try {
            // A callback of action 19 carrying 90000 is treated as a broken file. Other callbacks
            // prompt only when a Bundle brings a non-empty "errmsg" and a file has already been
            // opened.
            if (integer == 19 && o instanceof Integer && (Integer) o == 90000) {
                showErrorDialog("文件破损，是否重新下载？");
            } else {
                if (o1 != null && o1 instanceof Bundle) {
                    final Bundle tempBundle = (Bundle) o1;
                    String errorMsg = tempBundle.getString("errmsg");
                    if (!tempBundle.isEmpty() && !TextUtils.isEmpty(errorMsg) && !TextUtils.isEmpty(mFilePath)) {
                        showErrorDialog(errorMsg + "，是否重新下载？");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    private void showErrorDialog(String msg) {
        // The positive button forces a fresh download, which flows back through onSuccess and
        // rebuilds the reader.
        DialogUtil.show(this, msg, new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                getRemoteFile(true);
                return false;
            }

            @Override
            public boolean doNegativeAction() {
                return false;
            }
        });
    }


    /**
     * Made with the no-argument constructor while the activity is being built, so it handles
     * messages on the main thread's looper; all reader and dialog updates pass through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OPEN_FILE:
                    hideDialog();
                    // The reader gets a TbsReaderTemp folder under external storage as its
                    // tempPath, prepared by FileUtil.mkParentDir before openFile.
                    String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TbsReaderTemp";
                    FileUtil.mkParentDir(folder);
                    Bundle bundle = new Bundle();
                    bundle.putString("filePath", (String) msg.obj);
                    bundle.putString("tempPath", folder);
                    mTbsReaderView.openFile(bundle);
                    mFilePath = (String) msg.obj;
                    break;
                case MSG_PROGRESS: {
                    showDialog("下载进度：" + msg.obj + "%");
                    break;
                }
                case MSG_FAIL: {
                    hideDialog();
                    break;
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader so it does not outlive the activity.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        if (mHandler != null) mHandler = null;
    }

    /**
     * Returns the text after the last dot, e.g. "a.b.DOCX" gives "DOCX"; an empty path or a path
     * with no dot gives "".
     */
    private String getFileType(String str) {
        if (TextUtils.isEmpty(str)) return "";

        int dotIndex = str.lastIndexOf('.');
        if (dotIndex <= -1) return "";

        return str.substring(dotIndex + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调进入此方法
        mPresenter.requestPermission();
    }
}
