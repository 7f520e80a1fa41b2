/*
 * Loads the two option lists used by contract forms, categories and statuses, as ValueLabelBean
 * lists and hands each to ContractCommonView when it arrives. The two calls run independently
 * through CommonNetUtils, so their results may come back in either order and the view must accept
 * them separately. Because it extends ContractPresenter, whose constructor takes a
 * ContractDateilsView, the view passed here must also be one, and loading contract details is
 * inherited.
 */
package com.lorneria.resicoentp.contract.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.ContractApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.contract.view.ContractCommonView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.List;

import retrofit2.Call;

public class ContractCommonePresenter extends ContractPresenter {
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    private ContractCommonView mContractCommonView;

    public ContractCommonePresenter(Context context, ContractCommonView contractCommonView) {
        super(context, contractCommonView);
        mContext = context;
        mContractCommonView = contractCommonView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    public void getContractsCategory() {
        Call<ObjectBean<List<ValueLabelBean>>> call = mRetrofitManager.create(ContractApi.class).getContractsCategory();
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> response, int code, String msg) {
                // The response goes to the view unchecked, so setContractsCategory must cope with
                // whatever list the server sends.
                mContractCommonView.setContractsCategory(response);
            }

            @Override
            public void backErro(String msg, int code) {
                // On failure the view gets nothing, only a toast, so any picker stays as it was.
                ToastUtil.show(mContext, msg, false);
            }
        });

    }

    public void getContractsStatus() {
        Call<ObjectBean<List<ValueLabelBean>>> call = mRetrofitManager.create(ContractApi.class).getContractsStatus();
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> response, int code, String msg) {
                mContractCommonView.setContractsStatus(response);
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }
}
