/*
 * Splash screen that waits one second, then either shows a one-time agreement dialog or goes
 * straight to the storage-permission check. After that it opens the index route when a saved
 * access token exists, or CodeLoginActivity otherwise. The timer's onFinish reads the
 * "spTencentAgree" flag, and confirming the dialog clears it so later launches skip the dialog.
 * agree() requests the storage permissions. onRequestPermissionsResult either continues the same
 * routing or shows mMsgDialog, whose confirm button requests again or opens the app settings page.
 * onRestart resumes agree() once the user comes back with both permissions granted.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.utils.SPUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class StartActivityForTencent extends BaseActivity {
    /**
     * Storage-permission prompt built in initView; its confirm action depends on isPremissions and
     * its cancel action exits the app.
     */
    private Dialog mMsgDialog;
    /**
     * Set in onRequestPermissionsResult after a denial: true when a rationale may still be shown,
     * so the prompt requests again; false when it may not, so the prompt sends the user to the app
     * settings page instead.
     */
    private boolean isPremissions = false;
    // 协议弹窗
    private Dialog mTencentAgreeDialog;
    /**
     * One-shot delay timer started in initView and cancelled in onDestroy, so onFinish cannot open
     * dialogs or navigate after the activity is destroyed.
     */
    private MyTimeCount mMyTimeCount;

    @Override
    public int getContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        setColorTitleBar(R.color.white, true);
        // Both arguments are 1000 ms, so onFinish runs about one second after start; onTick does
        // nothing.
        mMyTimeCount = new MyTimeCount(1000, 1000);
        mMyTimeCount.start();
        mMsgDialog = CentreDialog.createCentreDialogDialog1(this, "优税猫需要获取手机储存权限，请前往设置界面打开储存空间权限", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPremissions) {
                    mMsgDialog.cancel();
                    // Requesting again happens only on API 23 and above, and only when
                    // WRITE_EXTERNAL_STORAGE is still missing; otherwise the prompt just closes.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 第1步: 检查是否有相应的权限
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        }
                    }
                } else {
                    // In-app requests are no longer possible here, so this opens the system
                    // details page for this package; onRestart picks up a change when the user
                    // returns.
                    Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri mUri = Uri.fromParts("package", StartActivityForTencent.this.getPackageName(), null);
                    mIntent.setData(mUri);
                    startActivity(mIntent);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMsgDialog.cancel();
                ActivityManager.AppExit(StartActivityForTencent.this);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Acts only while the prompt is still showing, so an ordinary restart leaves the start
        // flow alone.
        if (mMsgDialog != null && mMsgDialog.isShowing() && EasyPermissions.hasPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mMsgDialog.cancel();
            agree();
        }
    }

    @Override
    protected void onDestroy() {
        mMyTimeCount.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    class MyTimeCount extends CountDownTimer {
        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The flag defaults to true, so with no stored value the agreement dialog is shown.
            if ((boolean) SPUtil.getSP(StartActivityForTencent.this, "spTencentAgree", true)) {
                String mRight = "请您务必审慎阅读，充分理解“优税猫服务协议”各条款，包括但不限于为了向您展示提供内容信息、分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在设置中查看、变更、删除个人信息并管理您的授权。\n" +
                        "您可以阅读《优税猫服务协议》了解详细信息。如您同意，请点击“确定”开始接受我们的服务。";
                // The link span starts at the title in book-title marks and covers 9 characters,
                // exactly the length of that title including both marks; tapping it opens the info
                // route with isFromStart set to true.
                int mIndex = mRight.indexOf("《优税猫服务协议》");
                SpannableStringBuilder userSpannable = new SpannableStringBuilder(mRight);
                userSpannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ARouter.getInstance().build("/com/lorneria/entp/msg/Info")
                                .withBoolean("isFromStart", true).navigation();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link in the primary colour and without an underline.
                        ds.setColor(StartActivityForTencent.this.getResources().getColor(R.color.colorPrimary));
                        ds.setUnderlineText(false);
                    }
                }, mIndex, mIndex + 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 设置颜色和样式
                mTencentAgreeDialog = CentreDialog.createCentreDialogDialog1(StartActivityForTencent.this, userSpannable, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTencentAgreeDialog.cancel();
                        // Stored before agree(), so the dialog stays hidden on the next launch
                        // even if agree() stops to wait for permissions.
                        SPUtil.setSP(StartActivityForTencent.this, "spTencentAgree", false);
                        agree();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTencentAgreeDialog.cancel();
                        ActivityManager.AppExit(StartActivityForTencent.this);
                    }
                });
                mTencentAgreeDialog.show();
            } else {
                agree();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    private void agree() {
        // On API 23+ a missing WRITE_EXTERNAL_STORAGE triggers a system request for both storage
        // permissions and returns; the flow then continues in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 第1步: 检查是否有相应的权限
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                return;
            }
        }
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean has_permission_LOCATION = EasyPermissions.hasPermissions(this, perms);
        // Reached below API 23 or when write access is held; EasyPermissions still checks both
        // permissions and requests any that are missing, with a rationale message.
        if (!has_permission_LOCATION) {
            EasyPermissions.requestPermissions(this, "需要访问手机存储权限！",
                    10086, perms);
        } else {
            // A non-null, non-empty stored access token counts as logged in; finish() removes the
            // splash screen from the back stack in both branches.
            if (SPUtil.getData(StartActivityForTencent.this, "spAccessToken", "") != null && !SPUtil.getData(StartActivityForTencent.this, "spAccessToken", "").equals("")) {
                ARouter.getInstance().build("/com/lorneria/entp/index").navigation();
                finish();
            } else {
                Intent mIntent = new Intent();
                mIntent.setClass(StartActivityForTencent.this, CodeLoginActivity.class);
                startActivity(mIntent);
                finish();
            }
        }
    }

    /**
     * 第3步: 申请权限结果返回处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles any request code. The loop stops at the first denied permission and shows the
        // prompt; an empty result array leaves isAllGranted true and routing goes ahead.
        boolean isAllGranted = true;

        // 判断是否所有的权限都已经授予了
        for (int index = 0; index < grantResults.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
                // 是否勾选禁止后不再询问
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index]);
                if (showRequestPermission) {
                    isPremissions = true;
                    if (mMsgDialog != null)
                        mMsgDialog.show();
                } else {
                    isPremissions = false;
                    if (mMsgDialog != null)
                        mMsgDialog.show();
                }
                break;
            }
        }

        // Uses the same token check and routing as the end of agree().
        if (isAllGranted) {
            // 如果所有的权限都授予了, 则进入首页或登录页
            if (SPUtil.getData(StartActivityForTencent.this, "spAccessToken", "") != null && !SPUtil.getData(StartActivityForTencent.this, "spAccessToken", "").equals("")) {
                ARouter.getInstance().build("/com/lorneria/entp/index").navigation();
                finish();
            } else {
                Intent mIntent = new Intent();
                mIntent.setClass(StartActivityForTencent.this, CodeLoginActivity.class);
                startActivity(mIntent);
                finish();
            }
        }
    }
}
