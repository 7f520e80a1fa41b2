/*
 * Sends add, update and delete requests for a contract through ContractApi and CommonNetUtils, and
 * shows the server message in a toast either way. On success each method also finishes the
 * Activity whose class matches mContext, so the screen closes after the change; on failure it
 * stays open. Category and status lookups and contract details loading are inherited from the
 * parent presenters.
 */
package com.lorneria.resicoentp.contract.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.ContractApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.contract.view.ContractAddView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import okhttp3.RequestBody;

import retrofit2.Call;

public class ContractAddPresenter extends ContractCommonePresenter {
    /**
     * These private fields shadow same-named private fields of the parent classes; each
     * constructor level sets its own copy from the same arguments.
     */
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    private ContractAddView mContractAddView;

    public ContractAddPresenter(Context context, ContractAddView contractAddView) {
        super(context, contractAddView);
        mContext = context;
        mContractAddView = contractAddView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    public void addContract(RequestBody body) {
        // The body is built by the caller; this method only sends it and reacts to the reply.
        Call<ObjectBean<Object>> call = mRetrofitManager.create(ContractApi.class).addContract(body);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object response, int code, String msg) {
                ToastUtil.show(mContext,msg,true);
                // The current page closes only when mContext is the Activity itself, since its
                // class is what identifies the page to finish.
                ActivityManager.finishActivity(mContext.getClass());//finish当页面
            }

            @Override
            public void backErro(String msg, int code) {
                // On failure nothing is finished, so the page stays open with its input.
                ToastUtil.show(mContext,msg,false);
            }
        });
    }

    public void updateContract(RequestBody body) {
        Call<ObjectBean<Object>> call = mRetrofitManager.create(ContractApi.class).updateContract(body);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object response, int code, String msg) {
                ToastUtil.show(mContext,msg,true);
                ActivityManager.finishActivity(mContext.getClass());//finish当页面
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext,msg,false);
            }
        });
    }

    public void deleteContract(String mContractId) {
        // Deletion needs only the id; success and failure are handled as in add and update.
        Call<ObjectBean<Object>> call = mRetrofitManager.create(ContractApi.class).deleteContract(mContractId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object response, int code, String msg) {
                ToastUtil.show(mContext,msg,true);
                ActivityManager.finishActivity(mContext.getClass());//finish当页面
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext,msg,false);
            }
        });
    }

}
