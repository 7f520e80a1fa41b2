/*
 * Loads one receiving address by id for editing, then saves changes to it or deletes it.
 * getReceivingAddressInfo fills the EditAddressView. Update and delete share one reply rule: code
 * 10000 shows a positive toast and finishes the activity of mContext's class, while anything else
 * shows a toast and stays on the screen. Region lookups come from AddressPresenter, which this
 * class extends.
 */
package com.lorneria.resicoentp.address.presenter;

import android.content.Context;

import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.address.view.EditAddressView;
import com.lorneria.resicoentp.api.AddressApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import okhttp3.RequestBody;

import retrofit2.Call;

public class EditAddressPresenter extends AddressPresenter {
    private Context mContext;
    private EditAddressView mEditAddressView;
    private RetrofitManager mRetrofitManager;

    public EditAddressPresenter(Context context, EditAddressView recyclerDataView) {
        super(context, recyclerDataView);
        mContext = context;
        mEditAddressView = recyclerDataView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }
    public void updataReceivingAddress(RequestBody body) {
        // The request body is built by the caller and forwarded unchanged. Of the reply, only code
        // and msg are used; the returned bean is ignored.
        final Call<ObjectBean<ReceivingAddressBean>> call = mRetrofitManager.create(AddressApi.class).updateReceivingAddress(body);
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
    public void deleteReceivingAddress(String id) {
        // Deletion needs only the id, and its reply carries no typed body, hence Object. On
        // success the edit screen is closed, since the address it showed no longer exists.
        final Call<ObjectBean<Object>> call = mRetrofitManager.create(AddressApi.class).deleteReceivingAddress(id);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object bean, int code, String msg) {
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


    /**
     * 查询收货人详情
     */
    public void getReceivingAddressInfo(String id) {
        Call<ObjectBean<ReceivingAddressBean>>  dataList = mRetrofitManager.create(AddressApi.class).getReceivingAddressInfo(id);
        CommonNetUtils.getInstance().callNet(dataList, mContext, new IMyNetCallBack<ReceivingAddressBean>() {
            @Override
            public void back(ReceivingAddressBean bean, int code, String msg) {
                // A null bean, such as from a reply without data, leaves the form untouched and
                // shows nothing, unlike the network-error path, which shows a toast.
                if(bean != null){
                    mEditAddressView.initAddressInfo(bean);
                }

            }

            @Override
            public void backErro(String erro, int eroCode) {
                ToastUtil.show(mContext,erro,false);
            }
        });
    }
}
