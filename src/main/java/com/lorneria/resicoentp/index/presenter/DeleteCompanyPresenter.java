/*
 * Deletes a company by id through CompanyApi while a centered progress dialog is shown, then
 * reports the outcome. On success it calls RefreshCompanyView.refreshCompany so the caller can
 * reload its list, and it finishes no screen. On failure it closes the dialog and shows the
 * server's error text.
 */
package com.lorneria.resicoentp.index.presenter;

import android.app.Dialog;
import android.content.Context;

import com.lorneria.resicoentp.api.CompanyApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.index.view.RefreshCompanyView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import retrofit2.Call;

public class DeleteCompanyPresenter {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private Dialog mDialog;
    /**
     * Must be non-null, because back calls it without a check.
     */
    private RefreshCompanyView mRefreshCompanyView;
    public DeleteCompanyPresenter(Context context, RefreshCompanyView refreshCompanyView) {
        this.mContext = context;
        this.mRefreshCompanyView = refreshCompanyView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    public void deleteCompany(String companyId){
        mDialog = CentreDialog.createDialog(mContext,"删除中...");
        mDialog.show();
        Call<ObjectBean<Object>> call = mRetrofitManager.create(CompanyApi.class).deleteCompany(companyId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object s, int code, String msg) {
                // No toast is shown on success; the view callback is the only signal.
                mDialog.cancel();
                mRefreshCompanyView.refreshCompany();
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                mDialog.cancel();
                ToastUtil.show(mContext, erromassage,false);
            }
        });
    }
}
