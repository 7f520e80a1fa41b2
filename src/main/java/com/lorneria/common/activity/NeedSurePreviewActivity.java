/*
 * Shows a remote file in a full-size reader view, or a vertical list of image previews, with an
 * optional confirmation button. Loading starts only after the presenter gets storage permission:
 * basePermissionSuccess calls getRemoteFile, and the presenter then reports back through
 * onProgress, onSuccess, onFailed or updateFileImages. Progress, open and failure steps go through
 * mHandler, which shows or hides the progress dialog and opens the local file in the reader. When
 * the reader reports a damaged file or an error, a dialog offers a forced re-download. Confirming
 * the protocol sets RESULT_OK and closes the screen.
 */
package com.lorneria.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.bean.FileBean;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.FileUtil;
import com.base.utils.LogUtils;
import com.base.utils.image.ImageOption;
import com.base.utils.image.ImageUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.contacts.FilePreviewContract;
import com.lorneria.common.presenter.FilePreviewPresenterImp;
import com.tencent.smtt.sdk.TbsReaderView;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件预览
 */
public class NeedSurePreviewActivity extends MVPBaseActivity<FilePreviewContract.FilePreviewView, FilePreviewPresenterImp> implements FilePreviewContract.FilePreviewView, TbsReaderView.ReaderCallback {
    /**
     * The three sources are a direct URL, a single file id and a list of file ids; each one that
     * is set is requested.
     */
    @Autowired(name = "mUrl")
    protected String mUrl;
    @Autowired(name = "mFileId")
    protected String mFileId;
    @Autowired(name = "mAttachmentId")
    protected String mAttachmentId;
    @Autowired(name = "mTitle")
    protected String mTitle;
    @Autowired(name = "mName")
    protected String mName;
    @Autowired(name = "mTime")
    protected String mTime;
    @Autowired(name = "mFileIds")
    protected ArrayList<String> mFileIds;

    @BindView(R.id.container)
    protected FrameLayout mContainer;
    @BindView(R.id.tv_name)
    protected TextView mTvName;
    @BindView(R.id.tv_time)
    protected TextView mTvTime;
    @BindView(R.id.ll_content)
    protected LinearLayout mLlContent;

    //协议id
    @Autowired(name = "protocolId")
    protected String protocolId;
    /**
     * Only the value 1, together with a non-empty protocolId, shows the confirmation panel.
     */
    @Autowired(name = "needSure")
    protected Integer protocolNeedSure = 0;

    private TbsReaderView mTbsReaderView;
    /**
     * Set only after a file has been handed to the reader, so onCallBackAction can tell whether a
     * reader error concerns an opened file.
     */
    private String mFilePath;
    private final int MSG_OPEN_FILE = 0;
    private final int MSG_PROGRESS = 1;
    private final int MSG_FAIL = 2;

    /**
     * Created with no Looper on the thread that builds the activity, so every message below runs
     * there and may touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_OPEN_FILE:
                    hideDialog();
                    String _sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The reader is given a scratch folder under the external storage root, next
                    // to the local path of the downloaded file.
                    String _tempPath = _sdCardPath + "/TbsReaderTemp";
                    FileUtil.mkParentDir(_tempPath);
                    Bundle _bundle = new Bundle();
                    _bundle.putString("filePath", (String) msg.obj);
                    _bundle.putString("tempPath", _tempPath);
                    mTbsReaderView.openFile(_bundle);
                    // Stored after openFile so that later reader callbacks can offer a
                    // re-download.
                    mFilePath = (String) msg.obj;
                    break;
                case MSG_PROGRESS:
                    showDialog("下载进度：" + msg.obj + "%");
                    break;
                case MSG_FAIL:
                    hideDialog();
                    break;
            }
        }
    };


    @Override
    public int initLayoutView() {
        return R.layout.activity_file_preview;
    }

    @Override
    public void initView() {
        setMidTitle(mTitle == null ? "文件预览" : mTitle);
        initProtocolView();

        // The permission result drives loading: success fetches the file, while a cancel or a
        // rejection opens one of the dialogs below.
        mPresenter.requestPermission();
    }

    private void initProtocolView() {
        //显示需要的协议
        if (protocolNeedSure == 1 && !TextUtils.isEmpty(protocolId)) {
            findViewById(R.id.layout_need_sure).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_submit).setOnClickListener(v -> {
                mPresenter.protocolReadSure(protocolId);
            });

        }
    }

    /**
     * Stops any earlier reader and empties the container first, so each successful load leaves
     * exactly one reader in the container.
     */
    private void initReaderView() {
        if (mTbsReaderView != null) mTbsReaderView.onStop();
        mContainer.removeAllViews();
        mTbsReaderView = new TbsReaderView(this, this);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.addView(mTbsReaderView, frameLayoutParams);
    }


    @Override
    public void initData() {
        // Example: mName "Li" and an empty mTime show the row with only the creator line; with
        // both empty the whole row is hidden.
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
     * isForce is false on first load and true from the re-download dialog. If several sources are
     * set, each one is requested in turn.
     */
    private void getRemoteFile(boolean isForce) {
        if (!TextUtils.isEmpty(mUrl)) {
            mPresenter.download(mUrl, isForce);
        }

        if (!TextUtils.isEmpty(mFileId)) {
            mPresenter.getFileObj(mFileId, isForce);
        }

        // A null or empty list is skipped, so no image list is built.
        if (mFileIds != null && mFileIds.size() > 0) {
            mPresenter.getFiles(mFileIds, isForce);
        }
    }

    private void initMoreImageView() {

    }

    /**
     * data is the local path of the downloaded file. The reader is rebuilt on the UI thread and
     * asked whether it can open the file's extension; for example, "/x/report.pdf" gives "pdf".
     */
    @Override
    public void onSuccess(int requestCode, Object object, String data) {
        runOnUiThread(() -> {
            initReaderView();
            if (mTbsReaderView.preOpen(getFileType(data), false)) {
                Message message = new Message();
                message.what = MSG_OPEN_FILE;
                message.obj = data;
                mHandler.sendMessage(message);
            } else {
                // Unsupported types go through the normal failure path with -1 as the source,
                // which shows the message and hides the dialog.
                onFailed(-1, "不支持的文件类型");
            }
        });
    }

    @Override
    public void onFailed(int fromType, String errorMsg) {
        LogUtils.e("onFailed", errorMsg);
        ToastUtils.show(errorMsg);
        // Hiding the dialog goes through the handler, so it runs on the handler's thread whichever
        // thread reported the failure.
        mHandler.sendEmptyMessage(MSG_FAIL);
    }

    @Override
    public void onProgress(long lengthReaded, long totalLength) {
        LogUtils.e("onProgress", "" + lengthReaded);
        Message message = new Message();
        message.what = MSG_PROGRESS;
        // The raw count of bytes read is what the progress dialog displays.
        message.obj = lengthReaded;
        mHandler.sendMessage(message);
    }

    @Override
    public void basePermissionCancel() {
        // Cancelled permission: the positive button asks again, the negative one closes the
        // screen.
        DialogUtil.show(this, "提示", "优税猫需要获取手机储存权限，请给予储存空间权限", "确定", "取消", false, new CommonDialog.DialogActionCallback() {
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
        // Permanently refused permission: the positive button opens the system settings, and
        // onActivityResult asks again on return.
        DialogUtil.show(this, "提示", "优税猫需要获取手机储存权限，请前往设置界面打开储存空间权限", "去设置", "取消", false, new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                ActivityUtils.jumpPermissionSetting(NeedSurePreviewActivity.this);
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
        getRemoteFile(false);
    }

    @Override
    public void protocolIsSureRead() {
        //已确认读取协议
        findViewById(R.id.layout_need_sure).setVisibility(View.GONE);
        ToastUtils.show("协议已确认");
        // The caller gets RESULT_OK only on this path; closing the screen in any other way leaves
        // the default result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateFileImages(List<FileBean> fileBeans) {
        initMoreImageView();
        // The list fills the container with one row per FileBean.
        RecyclerView recyclerView = new RecyclerView(this);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(frameLayoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        new ImageAdapter(recyclerView, fileBeans);
        mContainer.addView(recyclerView);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
        LogUtils.e("integer:" + integer + "o:" + o + "o1:" + o1);
        try {
            // Callback code 19 with a value of 90000 is treated as a damaged file, as the inline
            // note says.
            if (integer == 19 && o instanceof Integer && ((Integer) o) == 90000) {//文件损坏了
                String msg = "文件破损，是否重新下载？";
                showErrorDialog(msg);
            } else if (o1 != null && o1 instanceof Bundle) {
                Bundle bundle = (Bundle) o1;
                String errorMsg = bundle.getString("errmsg");
                // Other errors prompt a re-download only when the bundle carries a non-empty
                // "errmsg" and a file was already opened.
                if (!bundle.isEmpty() && !TextUtils.isEmpty(errorMsg) && !TextUtils.isEmpty(mFilePath)) {
                    String msg = errorMsg + "，是否重新下载？";
                    showErrorDialog(msg);

                }

            }
        } catch (Exception e) {
        }
    }

    private void showErrorDialog(String msg) {
        DialogUtil.show(this, msg, new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                // Fetches every configured source again with force set.
                getRemoteFile(true);
                return false;
            }

            @Override
            public boolean doNegativeAction() {
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader so it releases the opened file when the screen is destroyed.
        if (mTbsReaderView != null) mTbsReaderView.onStop();
        if (mHandler != null) {
            mHandler = null;
        }
    }

    /**
     * 根据文件路径获取文件后缀
     *
     * @param filePath path
     * @return filetype
     */
    private String getFileType(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // lastIndexOf keeps only the final extension: "a/b.tar.gz" gives "gz", and a path with no
        // dot gives "".
        int index = filePath.lastIndexOf('.');
        if (index <= -1) {
            return "";
        }
        return filePath.substring(index + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the settings screen re-checks permission, which restarts loading if
        // storage access was granted.
        mPresenter.requestPermission();
    }

    /**
     * Each row loads the bean's preview URL into its image view and uses the same placeholder
     * while loading and on error.
     */
    class ImageAdapter extends BaseRecyclerAdapter<FileBean> {
        ImageOption imageOption = ImageUtil.getDefaultImageOption();

        public ImageAdapter(RecyclerView recyclerView, List<FileBean> list) {
            super(recyclerView, list);
            //设置默认的图片
            imageOption.mDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
            imageOption.mErrorDrawable = R.mipmap.ic_empty_bg_bgcolor_43;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_preview_image;
        }

        @Override
        public void bindData(ItemViewHolder holder, FileBean bean, int index) {
            ImageView previewImg = (ImageView) holder.getView(R.id.preview_img);
            PreviewUtils.display(NeedSurePreviewActivity.this.getContext(), bean.getPreviewUrl(), previewImg, imageOption);
        }
    }
}
