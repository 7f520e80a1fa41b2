/*
 * Shows the installed version name and asks the server whether a newer build exists. initView
 * reads the version, builds two prompts with CentreDialog, then calls checkVersion. The reply's
 * forceUpdate value chooses the branch: 0 shows an up-to-date toast, while 1 and 2 show an update
 * dialog. That dialog's confirm button starts the APK download once storage permissions are held.
 * Its other button closes the dialog for 1 and exits the app for 2. A write-storage denial the
 * system will no longer ask about shows mMsgDialog, which opens the app's settings page.
 */
package com.lorneria.resicoentp.index.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.appupdate.AppUpdateUtil;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.update.VersionForceUpdateBean;
import com.lorneria.resicoentp.utils.UpdateDialogUtil;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * 关于我们
 */
public class AboutOurActivity extends BaseActivity {

    @Bind(R.id.iv_new)
    ImageView ivNew;
    @Bind(R.id.tv_version_name)
    TextView tvVersionName;
    /**
     * Update dialog built in checkVersion. Its listeners read this field when they run, to cancel
     * it or hand it to the download.
     */
    private Dialog dialog;
    /**
     * Shown from onRequestPermissionsResult when write-storage access is denied and the system
     * will no longer prompt.
     */
    private Dialog mMsgDialog;
    /**
     * Replaced in initView by the installed version name when the package lookup succeeds.
     */
    private String versionName = "版本号：V";
    private VersionForceUpdateBean mVersionForceUpdateBean;
    private String url = "";
    private Dialog hintDialog;


    @Override
    public int getContentViewId() {
        return R.layout.activity_about_our;
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("关于我们");
        setColorTitleBar(R.color.white, true);
        try {
            versionName = getVerName();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersionName.setText("版本号：V" + versionName);
        // hintDialog uses the activity as its confirm listener, which is why onClick below checks
        // for tv_txt_yes.
        hintDialog = CentreDialog.createCentreDialogDialog1(this, "发现新版本,是否前往更新", this);
        mMsgDialog = CentreDialog.createCentreDialogDialog1(this,
                "更新应用需要获取手机储存权限，请前往设置界面打开储存权限", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens this app's page in system settings, where the user can grant a
                        // permission after choosing not to be asked again. The dialog is then
                        // cancelled.
                        Intent localIntent = new Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                        mMsgDialog.cancel();
                    }
                });
        checkVersion();

    }

    @Override
    public void onClick(View v) {
        // Handles hintDialog's confirm button; other ids are ignored. It opens url in whatever app
        // handles ACTION_VIEW, or shows a toast when url is null or empty, and closes hintDialog
        // in both cases.
        if (v.getId() == R.id.tv_txt_yes) {
            // 此处更新地址
            if (url == null || "".equals(url)) {
                ToastUtil.show(this, "下载地址出错", false);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            hintDialog.cancel();
        }
    }

    /**
     * Sends the installed version name to getCheckVersion and reacts to the reply in the callback.
     * initRetrofit must run on the shared RetrofitManager before create(). If the version lookup
     * throws, no request is sent.
     */
    void checkVersion() {
        try {
            String verName = getVerName();
            RetrofitManager retrofitManager = RetrofitManager.getInstance();
            retrofitManager.initRetrofit(this);
            Call<ObjectBean<VersionForceUpdateBean>> versionCall = retrofitManager.create(BaseApi.class).getCheckVersion(verName, 1);
            CommonNetUtils.getInstance().callNet(versionCall, this, new IMyNetCallBack<VersionForceUpdateBean>() {
                @Override
                public void back(final VersionForceUpdateBean bean, int code, String msg) {
                    mVersionForceUpdateBean = bean;
                    // Values 1 and 2 share one branch that builds and shows the update dialog;
                    // they differ only in the second button's action. Values other than 0, 1 and 2
                    // have no case, so nothing happens.
                    switch (bean.getForceUpdate()) {
                        case 2:
                        case 1:
                            try {
                                dialog = UpdateDialogUtil.updateDialog(AboutOurActivity.this, bean,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Each confirm tap checks the URL again. A missing
                                                // or empty URL stops the tap with a toast, and the
                                                // dialog stays open.
                                                if (bean.getUrl() == null || "".equals(bean.getUrl())) {
                                                    ToastUtil.show(AboutOurActivity.this, "下载地址出错", false);
                                                    return;
                                                }
                                                mVersionForceUpdateBean = bean;

                                                // From Android M, a missing write permission
                                                // triggers a system request for read and write with
                                                // code 123, and the tap ends there. The download
                                                // does not resume from the result callback, so the
                                                // user must tap confirm again after granting.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                            != PackageManager.PERMISSION_GRANTED) {
                                                        requestPermissions(new String[]{
                                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                        }, 123);
                                                        return;
                                                    }
                                                }
                                                // A second gate through EasyPermissions with code
                                                // 10086. Again the tap ends if either permission is
                                                // missing.
                                                String[] perms = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                                if (!EasyPermissions.hasPermissions(AboutOurActivity.this, perms)) {
                                                    EasyPermissions.requestPermissions(AboutOurActivity.this, "需要访问手机存储权限！", 10086, perms);
                                                    return;
                                                }

                                                // The dialog is passed along with the URL so
                                                // AppUpdateUtil can work with it during the
                                                // download.
                                                AppUpdateUtil.downloadApk(AboutOurActivity.this, bean.getUrl(), dialog);
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // With value 1 the user may close the dialog and
                                                // stay. With value 2 this button exits the app, so
                                                // there is no way to keep using it without updating.
                                                if (bean.getForceUpdate() == 1) {
                                                    dialog.cancel();
                                                } else {
                                                    ActivityManager.AppExit(AboutOurActivity.this);
                                                }
                                            }
                                        });
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Runs outside the try, after updateDialog returns.
                            dialog.show();
                            break;
                        case 0:
                            ToastUtil.show(AboutOurActivity.this, "已经是最新版本了", true);
                            break;
                    }
                }

                @Override
                public void backErro(String msg, int code) {
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads versionName from this app's own package; flags 0 request no extra package data.
     */
    private String getVerName() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stops at a denied WRITE_EXTERNAL_STORAGE. The settings dialog appears only when the
        // system will no longer prompt for it.
        for (int i = 0; i < grantResults.length; i++) {
            // A denial of the read permission alone triggers nothing. The break ends the scan at
            // the first match, so mMsgDialog is shown at most once per result.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED
                    && permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //shouldShowRequestPermissionRationale  false用户已经勾选 再（不再提示）
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        if (mMsgDialog != null) {
                            mMsgDialog.show();
                        }
                    }
                }
                break;
            }
        }
    }
}
