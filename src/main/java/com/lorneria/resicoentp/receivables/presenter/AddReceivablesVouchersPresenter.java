/*
 * Submits a new receivables voucher while a loading dialog blocks the screen, then shows the
 * server's message as a toast. The three-argument overload calls the four-argument one. The
 * request goes out through RetrofitManager and CommonNetUtils, and a callback closes the request.
 * The dialog is kept in a field so that either callback can cancel it. In back, the current
 * activity class is finished; when isFinsh is false, the add-voucher route is then opened again,
 * carrying the selected cooperation and the cooperation list size.
 */
package com.lorneria.resicoentp.receivables.presenter;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.api.ReceivablesApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import okhttp3.RequestBody;

import retrofit2.Call;

public class AddReceivablesVouchersPresenter {

    /**
     * Created anew on every submit; each call overwrites the previous reference.
     */
    private Dialog dialogLoading;
    private RetrofitManager mRetrofitManager;
    private Context mContext;

    public AddReceivablesVouchersPresenter(Context context) {
        mContext = context;
        mRetrofitManager = RetrofitManager.getInstance();
        // The shared RetrofitManager is initialised with this context before any create call is
        // made on it.
        mRetrofitManager.initRetrofit(context);
    }

    /**
     * Passes true for isFinsh, so after the callback the screen is only closed and the add route
     * is not reopened.
     */
    public void addReceivablesVouchers(RequestBody params, ValueLabelStrBean selectCoopertion, int cooperListSize) {
        addReceivablesVouchers(params, true, selectCoopertion, cooperListSize);
    }

    public void addReceivablesVouchers(RequestBody params, boolean isFinsh, final ValueLabelStrBean selectCoopertion, final int cooperListSize) {
        dialogLoading = CentreDialog.createDialog(mContext, "保存中...");
        dialogLoading.show();
        // With outside touches ignored, the dialog stays up until back or backErro cancels it.
        dialogLoading.setCanceledOnTouchOutside(false);
        Call<ObjectBean<Object>> objectBeanCall = mRetrofitManager.create(ReceivablesApi.class)
                .addReceivablesVoucher(params);
        CommonNetUtils.getInstance().callNet(objectBeanCall, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object response, int code, String msg) {
                // The dialog is cancelled before anything else, so it closes even though the
                // activity may finish right after.
                dialogLoading.cancel();
                ToastUtil.show(mContext, msg, true);
                // Example: with isFinsh false, cooperListSize 3 and a selected cooperation, the
                // activity finishes and the add route starts with mCooperationListSize 3 and that
                // cooperation as mSelectCooperation.
                if (isFinsh) {
                    ActivityManager.finishActivity(mContext.getClass());
                } else {
                    ActivityManager.finishActivity(mContext.getClass());
                    // The extras are read from the final parameters that the anonymous callback
                    // captured.
                    ARouter.getInstance().build("/com/lorneria/entp/receivables/vouchers/add")
                            .withInt("mCooperationListSize", cooperListSize)
                            .withSerializable("mSelectCooperation", selectCoopertion).navigation(mContext);
                }
            }

            @Override
            public void backErro(String errorMsg, int code) {
                // On failure, nothing is finished, so the form stays open with its entries.
                dialogLoading.cancel();
                ToastUtil.show(mContext, errorMsg, false);
            }
        });
    }

}
