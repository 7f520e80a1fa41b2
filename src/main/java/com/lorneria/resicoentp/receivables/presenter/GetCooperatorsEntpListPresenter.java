/*
 * Loads the cooperating enterprises for a cooperation and hands them to a RecyclerDataView. It
 * takes the map, page and pageSize arguments of a paged list, but only the map's cooperationId and
 * name entries reach the request. The caller's page number is echoed back with the result or with
 * a null list on failure, and a failure also shows the error.
 */
package com.lorneria.resicoentp.receivables.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.view.GetCooperatorsView;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class GetCooperatorsEntpListPresenter {
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    /**
     * Set only in the constructor. Both callbacks report to it, and backErro checks it for null
     * first.
     */
    private RecyclerDataView mRecyclerDataView;
    private GetCooperatorsView mGetCooperatorsView;

    public GetCooperatorsEntpListPresenter(Context context, RecyclerDataView recyclerDataView) {
        this.mContext = context;
        this.mRecyclerDataView = recyclerDataView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    /**
     * page is not sent to the server; it is captured (final) only so the callbacks can pass it
     * back to the view.
     */
    public void getDataList(Map<String,Object> map, final Integer page, Integer pageSize) {
        // A missing key gives null, which is passed on. A value that is not a String throws
        // ClassCastException here, before any request is made.
        String cooperationId = (String) map.get("cooperationId");
        String name = (String) map.get("name");
        // The name value narrows the enterprise list; ReceivablesSettlementPresenter and
        // ReceivablesVouchersPresenter call the same endpoint with null in this slot.
        Call<ObjectBean<List<ValueLabelStrBean>>> objectBeanCall = mRetrofitManager.create(BaseApi.class).
                        getCooperationEntpList(cooperationId, name);
        CommonNetUtils.getInstance().callNet(objectBeanCall, mContext, new IMyNetCallBack<List<ValueLabelStrBean>>() {
            @Override
            public void back(List<ValueLabelStrBean> response, int code, String msg) {
                // Example: page 2 with a three-item response calls setDataList(2, response), so
                // the view receives the page number it asked for.
                mRecyclerDataView.setDataList(page,response);
            }

            @Override
            public void backErro(String errorMsg, int code) {
                if (mRecyclerDataView != null) {
                    // A null list under the same page number tells the view that this page ended
                    // without data.
                    mRecyclerDataView.setDataList(page,null);
                }
                ToastUtil.show(mContext, errorMsg, false);
            }
        });
    }
}
