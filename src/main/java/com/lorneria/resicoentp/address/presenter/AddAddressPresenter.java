/*
 * Sends a new receiving address to the server, shows the reply as a toast and closes the current
 * screen on success. It extends AddressPresenter, so the same object also serves province, city
 * and area lookups for the address form. It keeps its own context and Retrofit references
 * alongside the parent's private ones.
 */
package com.lorneria.resicoentp.address.presenter;

import android.content.Context;

import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.address.view.AddAddressView;
import com.lorneria.resicoentp.api.AddressApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import okhttp3.RequestBody;

import retrofit2.Call;

public class AddAddressPresenter extends AddressPresenter {
    private Context mContext;
    private AddAddressView mAddAddressView;
    private RetrofitManager mRetrofitManager;

    public AddAddressPresenter(Context context, AddAddressView recyclerDataView) {
        super(context, recyclerDataView);
        mContext = context;
        mAddAddressView = recyclerDataView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }
    /**
     * The body is forwarded unchanged, so building its fields is the caller's job. Only a reply
     * code of 10000 shows the message as a positive toast and finishes the activity whose class
     * matches mContext. Any other code, or a failed call, only shows a toast and leaves the form
     * open for another try.
     */
    public void saveReceivingAddress(RequestBody body) {
        final Call<ObjectBean<ReceivingAddressBean>> call = mRetrofitManager.create(AddressApi.class).saveReceivingAddress(body);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<ReceivingAddressBean>() {
            @Override
            public void back(ReceivingAddressBean bean, int code, String msg) {
                if(code == 10000){
                    ToastUtil.show(mContext,msg,true);
                    ActivityManager.finishActivity(mContext.getClass());
                }else {
                    ToastUtil.show(mContext,msg,false);
                }
            }

            @Override
            public void backErro(String erro, int eroCode) {
                ToastUtil.show(mContext,erro,false);
            }
        });
    }
}
