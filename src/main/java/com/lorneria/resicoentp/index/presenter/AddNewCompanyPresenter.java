/*
 * Sends company create, apply and delete requests through CompanyApi, each time showing a centered
 * progress dialog first and closing it from the callback. All three methods follow one flow: build
 * a call from the shared RetrofitManager, hand it to CommonNetUtils.callNet, then react in back on
 * success or backErro on failure. Success sets the static CompanyWaitFragment.isRefreshCompanyList
 * flag and passes mContext's class to ActivityManager.finishActivity. Failure only closes the
 * dialog and shows the error text.
 */
package com.lorneria.resicoentp.index.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.lorneria.resicoentp.api.CompanyApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.company.fragment.CompanyWaitFragment;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import okhttp3.RequestBody;

import retrofit2.Call;

public class AddNewCompanyPresenter {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    /**
     * Holds only the dialog of the latest request; each method overwrites it, and both callbacks
     * cancel whatever it holds at the moment they run.
     */
    private Dialog mDialog;

    public AddNewCompanyPresenter(Context context) {
        this.mContext = context;
        mRetrofitManager = RetrofitManager.getInstance();
        // Retrofit is set up with this context here, so every request method can call create
        // directly.
        mRetrofitManager.initRetrofit(mContext);
    }

    public void addNewCompany(RequestBody requestBody){
        mDialog = CentreDialog.createDialog(mContext,"新建中...");
        mDialog.show();
        Call<ObjectBean<Object>> addNewCompany = mRetrofitManager.create(CompanyApi.class).addNewCompany(requestBody);
        CommonNetUtils.getInstance().callNet(addNewCompany, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object s, int code, String msg) {
                ToastUtil.show(mContext, msg,true);
                // The cast requires mContext to be an Activity; any other context throws
                // ClassCastException here. Result code 1001 with isRefresh true is set before
                // ActivityManager.finishActivity is called.
                Intent intent = new Intent();
                intent.putExtra("isRefresh", true);
                ((Activity) mContext).setResult(1001, intent);
                ActivityManager.finishActivity(mContext.getClass());
                CompanyWaitFragment.isRefreshCompanyList = true;
                mDialog.cancel();
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                mDialog.cancel();
                ToastUtil.show(mContext, erromassage,false);
            }
        });
    }

    /**
     * Same flow as addNewCompany but against the applyCompany endpoint; here the refresh flag is
     * set before the activity result, which changes nothing since the two do not depend on each
     * other.
     */
    public void applyCompany(RequestBody requestBody){
        mDialog = CentreDialog.createDialog(mContext,"申请成立中...");
        mDialog.show();
        Call<ObjectBean<Object>> addNewCompany = mRetrofitManager.create(CompanyApi.class).applyCompany(requestBody);
        CommonNetUtils.getInstance().callNet(addNewCompany, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object s, int code, String msg) {
                ToastUtil.show(mContext, msg,true);
                Intent intent = new Intent();
                intent.putExtra("isRefresh", true);
                CompanyWaitFragment.isRefreshCompanyList = true;
                ((Activity) mContext).setResult(1001, intent);
                ActivityManager.finishActivity(mContext.getClass());
                mDialog.cancel();
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                mDialog.cancel();
                ToastUtil.show(mContext, erromassage,false);
            }
        });
    }

    /**
     * Unlike the other two methods, success sets no activity result and shows no toast; it only
     * closes the dialog, raises the refresh flag and passes the class to finishActivity.
     */
    public void deleteCompany(String companyId){
        mDialog = CentreDialog.createDialog(mContext,"删除中...");
        mDialog.show();
        Call<ObjectBean<Object>> call = mRetrofitManager.create(CompanyApi.class).deleteCompany(companyId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object data, int code, String msg) {
                mDialog.cancel();
                CompanyWaitFragment.isRefreshCompanyList = true;
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                mDialog.cancel();
                ToastUtil.show(mContext, erromassage,false);
            }
        });
    }
}
