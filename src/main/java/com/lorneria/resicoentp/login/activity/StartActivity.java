/*
 * Splash screen that waits one second and then makes sure storage read and write permissions are
 * held before leaving. If access is already granted, it opens the "/com/lorneria/entp/index" route
 * when a non-empty "spAccessToken" is stored, and CodeLoginActivity otherwise. If access is
 * denied, the permission dialog offers either a new system request or the app's settings page,
 * depending on isPremissions, and its second button exits the app. Coming back from settings with
 * access held resumes the same timer-finish path through onRestart.
 */
package com.lorneria.resicoentp.login.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.utils.SPUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动界面
 */
public class StartActivity extends BaseActivity {
    //权限 未通过的提示文本框
    private Dialog mMsgDialog;
    //判断一个权限是否通过
    private boolean isPremissions = false;
    //启动倒计时
    private MyTimeCount mMyTimeCount;

    @Override
    public int getContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        // The duration and tick interval are both 1000 ms, so the timer's only job is to delay
        // onFinish by one second.
        mMyTimeCount = new MyTimeCount(1000, 1000);
        mMyTimeCount.start();

        //动态获取权限的提示框
        mMsgDialog = CentreDialog.createCentreDialogDialog1(this,
                "优税猫需要获取手机储存权限，请前往设置界面打开储存空间权限", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // True when the last denial still allows the system prompt, so the
                        // permissions are requested again. False means the system will not prompt,
                        // so only the settings page can grant access.
                        if (isPremissions) {
                            mMsgDialog.cancel();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int checkSelfPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                                    // Uses the same request code, 123, as onFinish.
                                    // onRequestPermissionsResult does not check the code, so both
                                    // requests are handled the same way.
                                    requestPermissions(new String[]
                                            {Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                                    return;
                                }
                            }

                        } else {
                            // 启动应用程序设置界面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The "package:" URI with this app's name opens this app's own details
                            // page in settings.
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMsgDialog.cancel();
                        //退出程序
                        ActivityManager.AppExit(StartActivity.this);
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the settings page with the dialog still open: continue once access is held.
        if (mMsgDialog != null && mMsgDialog.isShowing() && mMyTimeCount != null
                && EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mMsgDialog.cancel();
            // Calls onFinish directly to rerun the permission check and navigation at once,
            // without restarting the countdown.
            mMyTimeCount.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from firing after the activity is gone, which would otherwise
        // request permissions or navigate from a destroyed screen.
        if (mMyTimeCount != null) {
            mMyTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at the first denied permission and shows the dialog once. An empty grantResults
        // array leaves isAllG true, so the code goes on to navigate.
        boolean isAllG = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllG = false;
                // After a denial, a false rationale means the system will no longer prompt. The
                // dialog's confirm button then opens settings instead of requesting again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    isPremissions = false;
                    if (mMsgDialog != null) {
                        mMsgDialog.show();
                    }
                } else {
                    isPremissions = true;
                    if (mMsgDialog != null) {
                        mMsgDialog.show();
                    }
                }
                break;
            }
        }

        if (isAllG) {
            // A stored, non-empty access token skips login and opens the index route. Without one,
            // the user goes to CodeLoginActivity.
            if (SPUtil.getData(this, "spAccessToken", "") != null && !"".equals(SPUtil.getData(this, "spAccessToken", ""))) {
                ARouter.getInstance().build("/com/lorneria/entp/index").navigation();
                finish();
                return;
            }

            Intent intent = new Intent();
            intent.setClass(StartActivity.this, CodeLoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    //倒计时样式
    class MyTimeCount extends CountDownTimer {
        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Below Android M, permissions are granted at install, so this check is skipped. On M
            // and above, only the write permission is checked, but both are requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkSelfPermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]
                            {Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    return;
                }
            }

            //使用Easypermission的方法获取权限
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // A second check through EasyPermissions, which asks again under request code 10086
            // with its own rationale text if either permission is still missing.
            if (!EasyPermissions.hasPermissions(StartActivity.this, perms)) {
                EasyPermissions.requestPermissions(StartActivity.this, "需要访问手机存储权限！", 10086, perms);
            } else {
                if (SPUtil.getData(StartActivity.this, "spAccessToken", "") != null && !"".equals(SPUtil.getData(StartActivity.this, "spAccessToken", ""))) {
                    ARouter.getInstance()
                            .build("/com/lorneria/entp/index")
                            .navigation(StartActivity.this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    finish();
                                }
                            });
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(StartActivity.this, CodeLoginActivity.class);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Empty, because the only buttons here, in the dialog, have their own listeners.
     */
    @Override
    public void onClick(View v) {

    }
}
