/*
 * Sends a new-customer request and drives the UI around it. It shows a modal progress dialog,
 * posts the prepared request body through the customer API, and then shows the server's message as
 * a toast. On success, the activity matching the context's class is finished through
 * ActivityManager; on failure, the screen stays open so the user can retry. The dialog is
 * dismissed on both paths. Tax-type and name-check calls come from CustomerPresenter.
 */
package com.lorneria.resicoentp.customer.presenter;

import android.app.Dialog;
import android.content.Context;

import com.lorneria.resicoentp.api.CustomerApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.customer.view.CustomerAddView;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import okhttp3.RequestBody;

import retrofit2.Call;

public class CustomerAddPresenter extends CustomerPresenter{
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private Dialog mPostDialog;
    private CustomerAddView mCustomerAddView;


    /**
     * The context must be the screen that should close on success, since it is finished by the
     * context's class.
     */
    public CustomerAddPresenter(Context context,CustomerAddView customerAddView){
        super(context,customerAddView);
        this.mContext=context;
        this.mCustomerAddView=customerAddView;
        mRetrofitManager= RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }
    public void postAddCustomer(RequestBody requestBody) {
        mPostDialog= CentreDialog.createDialog(mContext,"客户添加中...");
        mPostDialog.show();
        // Turning off outside-touch cancel keeps a stray tap from hiding the dialog while the
        // request runs.
        mPostDialog.setCanceledOnTouchOutside(false);
        Call<ObjectBean<Object>> addCustomer = mRetrofitManager.create(CustomerApi.class).addCustomer(requestBody);
        CommonNetUtils.getInstance().callNet(addCustomer,mContext,new IMyNetCallBack<Object>(){
            @Override
            public void back(Object content, int code, String info) {
                ToastUtil.show(mContext,info,true);
                ActivityManager.finishActivity(mContext.getClass());
                mPostDialog.dismiss();
            }

            @Override
            public void backErro(String msg, int code) {
                // The failure toast uses the error flag and leaves the form filled in, so the user
                // can resend the same data.
                ToastUtil.show(mContext,msg,false);
                mPostDialog.dismiss();
            }
        });
    }
}
