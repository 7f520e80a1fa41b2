/*
 * Scans a QR code and uses it to approve a login in two presenter steps. A decode parses the JSON
 * into ScanInfoBean, keeps its key in mLoginKey and asks the presenter for a temporary token.
 * getTmpTokenSuccess then asks the user to confirm and sends the key and token back. Scanning
 * stops on each decode, and every dialog restarts it through onResume when dismissed.
 */
package com.lorneria.login.activity;

import android.app.Service;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.TextUtils;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.base.mvp.activity.MVPBaseActivity;
import com.google.gson.Gson;
import com.lorneria.R;
import com.lorneria.login.bean.ScanInfoBean;
import com.lorneria.login.contract.ScanContract;
import com.lorneria.login.presenter.ScanPresenter;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

public class ScanActivity extends MVPBaseActivity<ScanContract.ScanView, ScanPresenter>
        implements ScanContract.ScanView, QRCodeView.Delegate {

    @BindView(R.id.view_zxing)
    protected ZXingView zxingview;
    /**
     * Key from the last valid QR code, shared between the token request and the later confirm
     * call.
     */
    private String mLoginKey;

    @Override
    public int initLayoutView() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        setMidTitle("扫一扫");
        zxingview.setDelegate(this);
    }

    @Override
    public void scanLoginSuccess() {
        showTipDialog("登录成功");
    }

    @Override
    public void scanLoginFail(String msg) {
        showTipDialog(msg);
    }

    @Override
    public void getTmpTokenSuccess(final String tmpToken) {
        // With an empty token no dialog is shown, so nothing here restarts the stopped scanner.
        if (!TextUtils.isEmpty(tmpToken)) {
            DialogUtil.show(this, "确认登录", new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    mPresenter.confirmScanLogin(mLoginKey, tmpToken);
                    return false;
                }

                @Override
                public boolean doNegativeAction() {
                    return true;
                }
            }).setOnDismissListener(dialog -> onResume());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        zxingview.showScanRect();
        zxingview.startCamera();
        zxingview.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is released before the base stop; onResume starts it again.
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Camera and decoding stop first, so the same code is not decoded again while the request
        // and dialogs are pending.
        vibrate();
        zxingview.stopCamera();
        zxingview.stopSpot();
        //校验二维码是否有效
        try {
            // Bad JSON, or a null bean reaching getType, throws into the catch and ends at the
            // invalid-code dialog; a type other than "ustax" or an empty key falls through to it
            // as well.
            ScanInfoBean infoBean = new Gson().fromJson(result, ScanInfoBean.class);
            if (TextUtils.equals(infoBean.getType(), "ustax")) {
                mLoginKey = infoBean.getKey();
                if (!TextUtils.isEmpty(mLoginKey)) {
                    //获取临时token
                    mPresenter.getScanToken(mLoginKey);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showTipDialog("无效二维码");
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    private void showTipDialog(String content) {
        showTipDialog(content, "知道了");
    }

    /**
     * Each tip dialog restarts scanning when dismissed, so the user can scan again after any
     * result or error.
     */
    private void showTipDialog(String content, String positiveStr) {
        DialogUtil.show(this, "提示", content, positiveStr).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onResume();
            }
        });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as scan feedback.
        vibrator.vibrate(200);
    }
}
