/*
 * Fetches one company's details by entpId and hands them to a CompanyDetailsView while a blocking
 * progress dialog is shown. The constructor prepares the shared RetrofitManager with the context.
 * getCompanyDetails then builds a CompanyApi call and runs it through CommonNetUtils. On success
 * the result goes to the view; on failure the error text appears as a toast. The dialog is closed
 * in both callbacks.
 */
package com.lorneria.resicoentp.company.presenter;

import android.app.Dialog;
import android.content.Context;

import com.lorneria.resicoentp.api.CompanyApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.company.bean.CompanyDetailsInfoBean;
import com.lorneria.resicoentp.company.view.CompanyDetailsView;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import retrofit2.Call;

public class CompanyDetailsPresenter {

    private Context mContext;
    private CompanyDetailsView mCompanyDetailsView;
    private RetrofitManager mRetrofitManager;
    private Dialog mDialog;

    public CompanyDetailsPresenter(Context context, CompanyDetailsView companyDetailsView) {
        mContext = context;
        mCompanyDetailsView = companyDetailsView;
        // RetrofitManager is a singleton, and initRetrofit is called on it with this context
        // before any create call in this class.
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    public void getCompanyDetails(String entpId) {
        // A new dialog is made and stored on every call, so the callbacks close the one from the
        // most recent request.
        mDialog = CentreDialog.createDialog(mContext, "查询中...");
        mDialog.show();
        CompanyApi companyApi = mRetrofitManager.create(CompanyApi.class);
        Call<ObjectBean<CompanyDetailsInfoBean>> call = companyApi.getCompanyDetails(entpId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<CompanyDetailsInfoBean>() {
            @Override
            public void back(CompanyDetailsInfoBean companyDetails, int code, String msg) {
                mCompanyDetailsView.initCompanyDetails(companyDetails);
                mDialog.cancel();
            }

            @Override
            public void backErro(String err, int code) {
                mDialog.cancel();
                ToastUtil.show(mContext, err, false);
            }
        });
    }

}
