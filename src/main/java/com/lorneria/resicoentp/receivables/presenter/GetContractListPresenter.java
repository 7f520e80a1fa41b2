/*
 * Fetches the contracts for one cooperation and hands them to a RecyclerDataView as page 1.
 * contractTypeCode chooses the endpoint: 1 requests the ordinary contract list, and any other
 * value requests the frame contract list. Both take the same cooperation id and query map and
 * return ContractBean lists. A failure sends a null list to the view and shows the error.
 */
package com.lorneria.resicoentp.receivables.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.view.GetCooperatorsView;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class GetContractListPresenter {
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    /**
     * Receives both results and failures; it is assigned only in the constructor.
     */
    private RecyclerDataView mRecyclerDataView;
    private GetCooperatorsView mGetCooperatorsView;

    public GetContractListPresenter(Context context, RecyclerDataView recyclerDataView) {
        this.mContext = context;
        this.mRecyclerDataView = recyclerDataView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    /**
     * Example: contractTypeCode 2 with cooperationId "c1" calls getFrameContractList("c1", map).
     * Empty values are not stripped from map here, unlike in the receivables list presenters.
     */
    public void getDataList(int contractTypeCode, String cooperationId, Map<String,Object> map) {
        Call<ObjectBean<List<ContractBean>>> objectBeanCall;
        // Only the exact value 1 selects getContractList. Values such as 0, 2 or -1 all fall
        // through to the frame list.
        if(contractTypeCode == 1) {
            objectBeanCall = mRetrofitManager.create(BaseApi.class).getContractList(cooperationId, map);
        } else {
            objectBeanCall = mRetrofitManager.create(BaseApi.class).getFrameContractList(cooperationId, map);
        }
        CommonNetUtils.getInstance().callNet(objectBeanCall, mContext, new IMyNetCallBack<List<ContractBean>>() {
            @Override
            public void back(List<ContractBean> response, int code, String msg) {
                // The page is always 1 here, so the view gets every result as a first page.
                mRecyclerDataView.setDataList(1,response);
            }

            @Override
            public void backErro(String errorMsg, int code) {
                // The failure path checks the view for null, while the success path above does
                // not.
                if (mRecyclerDataView != null) {
                    // A null list for page 1 tells the view the request finished without data,
                    // before the error toast is shown.
                    mRecyclerDataView.setDataList(1,null);
                }
                ToastUtil.show(mContext, errorMsg, false);
            }
        });
    }


}
