/*
 * Hosts an app-update dialog on a transparent activity that opens and closes with no animation,
 * and ends the activity whenever the dialog is dismissed. The update button requests storage
 * permissions, then swaps itself for a progress bar and text and calls mPresenter.download(url).
 * Progress, success and failure come back through downloadProgress, downloadSuccess and
 * downloadFail, each applied on the UI thread. isForce, content, version and url are read in
 * initView. With isForce, the cancel button is hidden and back presses and outside taps do
 * nothing, so in this class a forced dialog is dismissed only by a failed download.
 */
package com.lorneria.home.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PermissionUtil;
import com.lorneria.home.contract.UpdateDialogContract;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.home.presenter.UpdateDialogPresenter;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

public class UpdateDialogActivity extends MVPBaseActivity<UpdateDialogContract.UpdateDialogView, UpdateDialogPresenter>
        implements UpdateDialogContract.UpdateDialogView, View.OnClickListener {

    private CommonDialog mUpdateDialog;
    /**
     * These widgets are captured in the permission success callback and stay null until then; the
     * download callbacks depend on this, since the download starts only there.
     */
    private Button mBtnUpdate;
    private ProgressBar mPbProgress;
    private TextView mTvProgress;
    /**
     * True makes the update mandatory; dismiss and downloadFail branch on it.
     */
    protected boolean isForce;
    protected String content;
    protected String version;
    protected String url;

    @Override
    public int initLayoutView() {
        return 0;
    }

    @Override
    public void initView() {
        // No animation here or in finish, so only the dialog appears to open and close.
        overridePendingTransition(0, 0);
        hideActionBar();
        mRootView.setBackgroundColor(Color.TRANSPARENT);
        // Taps on the transparent root outside the dialog go to onClick, which dismisses unless
        // the update is forced.
        mRootView.setOnClickListener(this);

        // Keeps an existing dialog from being rebuilt if initView runs again.
        if (mUpdateDialog == null) {
            View updateView = IndexHandle.getUpdateView(this, content, version, new IndexHandle.UpdateListener() {
                @Override
                public void update(Button btnUpdate, ProgressBar pbProgress, TextView tvProgress) {
                    PermissionUtil.applyPermission(UpdateDialogActivity.this, new PermissionUtil.ApplyPermissionCallBack() {
                        @Override
                        public void onSuccess() {
                            mBtnUpdate = btnUpdate;
                            mPbProgress = pbProgress;
                            mTvProgress = tvProgress;
                            // INVISIBLE rather than GONE keeps the button's space, so the layout
                            // does not shift while progress shows.
                            mBtnUpdate.setVisibility(View.INVISIBLE);
                            mPbProgress.setVisibility(View.VISIBLE);
                            mTvProgress.setVisibility(View.VISIBLE);
                            mPresenter.download(url);
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.show("权限申请失败");
                        }

                        @Override
                        public void onReject() {
                            ToastUtils.show("权限申请失败，请手动设置");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                @Override
                public void cancel() {
                    dismiss();
                }
            });

            if (isForce) {
                // A forced update removes the cancel button so the user cannot decline.
                updateView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            }

            //显示升级更新
            mUpdateDialog = DialogUtil.createDialog(this, null, updateView, null, null, !isForce, null);
            //取消关闭时候结束掉这个activity
            mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Every dismissal ends the activity, so dismissing the dialog is how this
                    // screen closes.
                    finish();
                }
            });

        }
        mUpdateDialog.show();
    }

    @Override
    public void downloadSuccess(final String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPbProgress.setProgress(100);
                mTvProgress.setText("下载完成，点击安装");
                // Installation starts at once, and tapping the text starts it again if the user
                // left the installer.
                mTvProgress.setOnClickListener(v -> ResourcesUtil.installApk(getContext(), path));
                ResourcesUtil.installApk(getContext(), path);
            }
        });
    }

    @Override
    public void downloadFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(msg);
                // Failure on a forced update dismisses the dialog, and the dismiss listener then
                // finishes the activity; otherwise the button comes back so the user can retry.
                if (isForce) {
                    mUpdateDialog.dismiss();
                } else {
                    mBtnUpdate.setVisibility(View.VISIBLE);
                    mPbProgress.setVisibility(View.GONE);
                    mTvProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void downloadProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPbProgress.setProgress(progress);
                // Shows the percentage in the text; for example, 42 gives "下载中（42%）".
                mTvProgress.setText("下载中（" + progress + "%）");
            }
        });
    }


    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == mRootView) {
            dismiss();
        }
    }

    private void dismiss() {
        // Does nothing for forced updates, which is how back presses and outside taps are blocked.
        if (!isForce) {
            mUpdateDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition is also suppressed.
        overridePendingTransition(0, 0);
    }
}
