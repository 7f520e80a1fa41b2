/*
 * Base of the contract presenters: loads one contract's details by id through ContractApi and
 * hands the ContractBean to ContractDateilsView.initContract, or shows the server message in a
 * toast on failure. The constructor initialises the shared RetrofitManager with the context, and
 * subclasses repeat that in their own constructors.
 */
package com.lorneria.resicoentp.contract.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.ContractApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.contract.view.ContractDateilsView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import retrofit2.Call;

public class ContractPresenter {
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    private ContractDateilsView mContractDateilsView;

    public ContractPresenter(Context context,ContractDateilsView contractDateilsView){
        mContext=context;
        mContractDateilsView=contractDateilsView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    public void getContractInfo(String mContractId){
        // The id is sent as given; no check for null or empty happens here.
        Call<ObjectBean<ContractBean>> call=mRetrofitManager.create(ContractApi.class).getContractsDateils(mContractId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<ContractBean>() {
            @Override
            public void back(ContractBean response, int code, String msg) {
                mContractDateilsView.initContract(response);
            }
            @Override
            public void backErro(String msg, int code) {
                // initContract is not called on failure, so the view keeps what it showed before.
                ToastUtil.show(mContext,msg,false);
            }
        });
    }
}
