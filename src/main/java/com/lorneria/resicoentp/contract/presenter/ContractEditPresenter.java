/*
 * Edit-screen presenter that adds only updateContract on top of the category, status and details
 * calls it inherits. The request body is sent as the caller built it, and the server message is
 * shown in a toast. On success the Activity whose class matches mContext is finished, so the edit
 * screen closes.
 */
package com.lorneria.resicoentp.contract.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.ContractApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.contract.view.ContractEditView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import okhttp3.RequestBody;

import retrofit2.Call;

public class ContractEditPresenter extends ContractCommonePresenter {
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    private ContractEditView mContractEditView;

    public ContractEditPresenter(Context context, ContractEditView contractEditView) {
        super(context, contractEditView);
        mContext = context;
        mContractEditView = contractEditView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    public void updateContract(RequestBody body) {
        // Same endpoint and handling as ContractAddPresenter.updateContract; a change to one
        // should be mirrored in the other.
        Call<ObjectBean<Object>> call = mRetrofitManager.create(ContractApi.class).updateContract(body);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object response, int code, String msg) {
                ToastUtil.show(mContext,msg,true);
                ActivityManager.finishActivity(mContext.getClass());//finish当页面
            }

            @Override
            public void backErro(String msg, int code) {
                // The edit screen stays open on failure.
                ToastUtil.show(mContext,msg,false);
            }
        });
    }
}
