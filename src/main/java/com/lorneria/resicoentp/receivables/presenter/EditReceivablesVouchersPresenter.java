/*
 * Loads, edits and deletes a single receivables voucher for a detail screen. getReceivableDetails
 * passes the fetched bean to the ReceivableDetailsView. Edit and delete share the same success
 * steps: toast the server message, call the static setRefresh(true) on both
 * ReceivablesVoucherFragment and ReceivablesSettlementFragment, and finish the current activity
 * class. On any failure, each method shows only the error toast and changes no state.
 */
package com.lorneria.resicoentp.receivables.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.ReceivablesApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;
import com.lorneria.resicoentp.receivables.fragment.ReceivablesSettlementFragment;
import com.lorneria.resicoentp.receivables.fragment.ReceivablesVoucherFragment;
import com.lorneria.resicoentp.receivables.view.ReceivableDetailsView;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import okhttp3.RequestBody;

import retrofit2.Call;

public class EditReceivablesVouchersPresenter {
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    /**
     * Set in the constructor and used in getReceivableDetails without a null check.
     */
    private ReceivableDetailsView mReceivableDetailsView;

    public EditReceivablesVouchersPresenter(Context context, ReceivableDetailsView receivableDetailsView) {
        mContext = context;
        this.mReceivableDetailsView = receivableDetailsView;
        mRetrofitManager = RetrofitManager.getInstance();
        // The singleton is initialised with this context before create is called in any of the
        // three requests.
        mRetrofitManager.initRetrofit(context);
    }

    /**
     * id is passed unchanged to the details endpoint. The response bean goes straight to
     * setReceivableDetails, with no check of code or msg.
     */
    public void getReceivableDetails(String id) {
        Call<ObjectBean<ReceivablesNoticeBean>> objectBeanCall = mRetrofitManager.create(ReceivablesApi.class)
                .getReceivableDetails(id);
        CommonNetUtils.getInstance().callNet(objectBeanCall, mContext, new IMyNetCallBack<ReceivablesNoticeBean>() {
            @Override
            public void back(ReceivablesNoticeBean response, int code, String msg) {
                mReceivableDetailsView.setReceivableDetails(response);
            }

            @Override
            public void backErro(String errorMsg, int code) {
                ToastUtil.show(mContext, errorMsg, false);
            }
        });
    }

    /**
     * params is the prepared request body and is sent as given; this presenter does not check or
     * build it.
     */
    public void editReceivablesVouchers(RequestBody params) {
        Call<ObjectBean<Object>> objectBeanCall = mRetrofitManager.create(ReceivablesApi.class).editReceivablesVoucher(params);
        CommonNetUtils.getInstance().callNet(objectBeanCall, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object response, int code, String msg) {
                ToastUtil.show(mContext, msg, true);
                // The fragments are flagged through static setters because this presenter holds no
                // reference to them. Both are set because an edited voucher can appear in both
                // lists.
                ReceivablesVoucherFragment.setRefresh(true);
                ReceivablesSettlementFragment.setRefresh(true);
                // Finishing happens last, after the toast and the flags, so both are in place
                // before the screen closes.
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String errorMsg, int code) {
                ToastUtil.show(mContext, errorMsg, false);
            }
        });
    }

    /**
     * Uses the same success steps as editReceivablesVouchers, but only the voucher id is sent to
     * the delete endpoint.
     */
    public void deleteReceivablesVouchers(String id) {
        Call<ObjectBean<Object>> objectBeanCall = mRetrofitManager.create(ReceivablesApi.class).deleteReceivablesVouchers(id);
        CommonNetUtils.getInstance().callNet(objectBeanCall, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object response, int code, String msg) {
                ToastUtil.show(mContext, msg, true);
                ReceivablesVoucherFragment.setRefresh(true);
                ReceivablesSettlementFragment.setRefresh(true);
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String errorMsg, int code) {
                // On failure the activity stays open, and neither refresh flag is set.
                ToastUtil.show(mContext, errorMsg, false);
            }
        });
    }
}
