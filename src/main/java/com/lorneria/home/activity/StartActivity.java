/*
 * Runs the launch screen. It builds the storage-permission dialogs, binds push for a logged-in
 * user, asks for privacy consent on first run and then, after a timer, asks the presenter for
 * permissions. Consent is kept in SPUtils under "app_store_agreement": the default true means not
 * yet accepted, and accepting writes false, calls Application.initJPTBS and starts the timer. The
 * timer's onFinish, or a later onActivityResult once it has finished, calls
 * mPresenter.requestPermission. The cancel and reject outcomes of that request come back through
 * basePermissionCancel and basePermissionReject. handleConfig shows one notice dialog whose
 * confirm hands control to mPresenter.openActivity.
 */
package com.lorneria.home.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.base.base.BaseApplicationLike;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.LogUtils;
import com.base.utils.SPUtils;
import com.base.utils.time.CommonTimeCount;
import com.lorneria.R;
import com.lorneria.common.Application;
import com.lorneria.common.TokenInfo;
import com.lorneria.home.contract.StartContract;
import com.lorneria.home.presenter.StartPresenter;
import com.lorneria.login.handle.LoginHandle;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

/**
 * 欢迎界面
 */
public class StartActivity extends MVPBaseActivity<StartContract.StartView, StartPresenter> implements StartContract.StartView {

    /**
     * Shown when the permission request is cancelled: confirm repeats the request, and cancel
     * closes the screen.
     */
    private CommonDialog mCancelDialog;
    /**
     * Shown when the permission is rejected: confirm opens the permission settings screen, and
     * cancel closes this screen.
     */
    private CommonDialog mRejectDialog;
    /**
     * Set by handleConfig; once it is non-null, later config results are ignored.
     */
    private CommonDialog mNoticeDialog;

    /**
     * Privacy consent dialog, created only while consent is not stored; onResume is what shows it.
     */
    private CommonDialog mPrivateDialog;
    private CommonTimeCount mTimer;
    /**
     * Set in the timer's onFinish; onActivityResult repeats the permission request only after this
     * is true.
     */
    private boolean isTimerFinish = false;

    @Override
    public int initLayoutView() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        hideActionBar();
        mCancelDialog = DialogUtil.createDialog(this, "提示", "优税猫需要获取手机储存权限，请给予储存空间权限", "确定", "取消", false, new CommonDialog.DialogActionCallback() {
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
        mRejectDialog = DialogUtil.createDialog(this, "提示", "优税猫需要获取手机储存权限，请前往设置界面打开储存空间权限", "去设置", "取消", false, new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                ActivityUtils.jumpPermissionSetting(StartActivity.this);
                return true;
            }

            @Override
            public boolean doNegativeAction() {
                finish();
                return true;
            }
        });

        initJPush();
        initAppStoreDilog();
        mPresenter.configs();
        // A stored false means the privacy dialog was already accepted; the request is then made by
        // the timer from countTime, so it is only made here when no timer was started.
        if (!SPUtils.getBoolean("app_store_agreement", true) && mTimer == null) {
            mPresenter.requestPermission();
        }
    }

    @Override
    public void setData() {

    }

    private void initAppStoreDilog() {
        // Default true: with nothing stored, the user is treated as not having accepted yet, so
        // the dialog is built.
        boolean agreement = SPUtils.getBoolean("app_store_agreement", true);
        if (agreement) {
            mPrivateDialog = DialogUtil.createDialog(getContext(), "提示", mPresenter.getTipTextView(), "同意", "取消", false, new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    // Storing false makes later launches skip the dialog and go straight to
                    // countTime.
                    SPUtils.putBoolean("app_store_agreement", false);
                    Application.initJPTBS();
                    countTime();
                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    finish();
                    return true;
                }
            });
        } else {
            countTime();
        }
    }

    private void countTime() {
        // The timer only delays the permission request; onTick is empty and all work happens in
        // onFinish.
        mTimer = new CommonTimeCount(1000, 1000);
        mTimer.setTimeCountListener(new CommonTimeCount.TimeCountListener() {
            @Override
            public void onFinish() {
                isTimerFinish = true;
                // If the device is locked, the request is skipped, but isTimerFinish is still set,
                // so a later onActivityResult makes it.
                boolean inKgm = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
                if (inKgm) {
                    LogUtils.e("我锁屏了");
                } else {
                    mPresenter.requestPermission();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        });
        mTimer.start();
    }


    /**
     * 初始化极光推送，绑定id
     */
    private void initJPush() {
        // Binds the push id only for a logged-in user without a stored "jpush_success" flag, so a
        // device already bound is not bound again on every launch.
        if (TokenInfo.isLogin() && !SPUtils.getBoolean("jpush_success")) {
            LoginHandle.bindJPushId(BaseApplicationLike.getContext());
        }
    }

    @Override
    public void basePermissionCancel() {
        // The null checks keep a callback that arrives before initView has built the dialogs from
        // failing.
        if (mCancelDialog != null) {
            mCancelDialog.show();
        }
    }

    @Override
    public void basePermissionReject() {
        if (mRejectDialog != null) {
            mRejectDialog.show();
        }
    }


    @Override
    public void handleConfig(String version, String title) {
        // Only the first config result creates and shows a dialog; later calls return here.
        if (mNoticeDialog != null) {
            return;
        }
        // version fills the title slot and title fills the message slot; no negative label is
        // passed, and confirm hands off to openActivity.
        mNoticeDialog = DialogUtil.show(this, version, title, "确定", null, false, new CommonDialog.DialogActionCallback() {
            @Override
            public boolean doPositiveAction() {
                mPresenter.openActivity();
                return true;
            }

            @Override
            public boolean doNegativeAction() {
                return true;
            }
        });
        mNoticeDialog.show();
    }

    @Override
    public void noNotifyPermission() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the timer finishes, the request is still pending in countTime, so an earlier
        // result must not start it a second time.
        if (isTimerFinish) {
            mPresenter.requestPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Shows the consent dialog only while the screen is on, and again on every resume until
        // the user accepts, because accepting flips the stored flag.
        if (powerManager.isInteractive()) {
            boolean agreement = SPUtils.getBoolean("app_store_agreement", true);
            if (agreement && (mPrivateDialog != null)) {
                mPrivateDialog.show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from requesting permissions after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
