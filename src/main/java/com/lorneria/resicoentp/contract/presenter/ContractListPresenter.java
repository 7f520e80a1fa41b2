/*
 * Fetches one page of contracts for a RecyclerDataView, using the caller's filter map with empty
 * values stripped by MapUtils.removeMapEmptyValue before the request. Success and failure both end
 * in setDataList with 1 as the first argument, passing either the list or null. The view therefore
 * hears back on failure as well as on success.
 */
package com.lorneria.resicoentp.contract.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.ContractApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MapUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ContractListPresenter extends RecyclerDataPresenter {
    private Context mContext;
    private RecyclerDataView mRecyclerDataView;
    private RetrofitManager mRetrofitManager;

    public ContractListPresenter(Context context, RecyclerDataView recyclerDataView) {
        mContext = context;
        mRecyclerDataView = recyclerDataView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    @Override
    public void getDataList(Map<String, Object> mParams, Integer pageindex, Integer pageSize) {
        // The cleaned map, not mParams, is what gets sent; pageindex and pageSize go as separate
        // arguments.
        Map<String, Object> map = MapUtils.removeMapEmptyValue(mParams);
        Call<ObjectBean<List<ContractBean>>> call = mRetrofitManager.create(ContractApi.class).getContractsList(map,pageindex, pageSize);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<ContractBean>>() {
            @Override
            public void back(List<ContractBean> response, int code, String msg) {
                mRecyclerDataView.setDataList(1,response);
            }

            @Override
            public void backErro(String msg, int code) {
                // Passing null tells the view the page failed; the toast still shows even when no
                // view is set.
                if(mRecyclerDataView!=null)
                    mRecyclerDataView.setDataList(1,null);
                ToastUtil.show(mContext, msg, false);
            }
        });
    }
}
