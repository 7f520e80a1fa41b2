/*
 * Handles the edit screen's three server calls: loading one customer, saving changes, and
 * deleting. getCustomerInfo hands the fetched bean to the view to fill the form. editAddCustomer
 * and deleteCustomer each show a modal progress dialog, show the server message as a toast, and
 * dismiss the dialog. A successful save returns result code 1005 to the caller with a flag saying
 * whether the special invoice status is 1, then closes the screen. A successful delete closes the
 * screen without setting a result. The context is cast to Activity, so it must be one.
 */
package com.lorneria.resicoentp.customer.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.lorneria.resicoentp.api.CustomerApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;
import com.lorneria.resicoentp.customer.view.CustomerEditView;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import okhttp3.RequestBody;

import retrofit2.Call;

public class CustomerEditPresenter extends CustomerPresenter{
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private Dialog mPostDialog;
    private CustomerEditView mCustomerEditView;


    /**
     * Repeats the parent's setup because the parent keeps its context, view and RetrofitManager in
     * private fields.
     */
    public CustomerEditPresenter(Context context, CustomerEditView customerEditView){
        super(context,customerEditView);
        this.mContext=context;
        this.mCustomerEditView=customerEditView;
        mRetrofitManager= RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }
    public void deleteCustomer(String customerId) {
        mPostDialog= CentreDialog.createDialog(mContext,"删除客户中...");
        mPostDialog.show();
        mPostDialog.setCanceledOnTouchOutside(false);
        Call<ObjectBean<Object>> deleteCustomer = mRetrofitManager.create(CustomerApi.class).deleteCustomer(customerId);
        CommonNetUtils.getInstance().callNet(deleteCustomer,mContext,new IMyNetCallBack<Object>(){
            @Override
            public void back(Object content, int code, String info) {
                ToastUtil.show(mContext,info,true);
                // Closes the screen by the context's class; no result is set, so the caller sees
                // the default result.
                ActivityManager.finishActivity(mContext.getClass());
                mPostDialog.dismiss();
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext,msg,false);
                mPostDialog.dismiss();
            }
        });
    }
    public void editAddCustomer(RequestBody requestBody) {
        mPostDialog= CentreDialog.createDialog(mContext,"客户修改中...");
        mPostDialog.show();
        mPostDialog.setCanceledOnTouchOutside(false);
        Call<ObjectBean<CustomerInformationBean>> addCustomer = mRetrofitManager.create(CustomerApi.class).updateCustomer(requestBody);
        CommonNetUtils.getInstance().callNet(addCustomer,mContext,new IMyNetCallBack<CustomerInformationBean>(){
            @Override
            public void back(CustomerInformationBean content, int code, String info) {
                ToastUtil.show(mContext,info,true);
                Intent intent=new Intent();
                // True only when the status is exactly 1; any other value, such as 0 or 2, gives
                // false. The server must return a non-null bean here.
                intent.putExtra("isSpecialInvoiceStatus",content.getSpecialInvoiceStatus()==1);
                ((Activity)mContext).setResult(1005,intent);
                ((Activity)mContext).finish();
                ActivityManager.finishActivity(mContext.getClass());
                mPostDialog.dismiss();
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext,msg,false);
                mPostDialog.dismiss();
            }
        });
    }

    /**
     * No progress dialog here, so the load runs quietly; on failure only a toast appears and the
     * view is not called, leaving the form as it was.
     */
    public void getCustomerInfo(String customerId) {
        Call<ObjectBean<CustomerInformationBean>> customerList = mRetrofitManager.create(CustomerApi.class).getCustomerInfo(customerId);
        CommonNetUtils.getInstance().callNet(customerList,mContext,new IMyNetCallBack<CustomerInformationBean>(){
            @Override
            public void back(CustomerInformationBean informationBean, int code, String info) {
                // The view gets the bean exactly as returned, with no null check in this method.
                mCustomerEditView.initCustomerInfo(informationBean);
            }
            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext,msg,false);
            }
        });
    }
}
