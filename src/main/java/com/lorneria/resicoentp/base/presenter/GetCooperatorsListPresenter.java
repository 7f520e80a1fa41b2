/*
 * Fetches the cooperator list of value/label beans from BaseApi through CommonNetUtils and hands
 * it to one of two views. Each constructor stores only one view and leaves the other null, so
 * getCooperatorsList goes with the GetCooperatorsView constructor and getDataList goes with the
 * RecyclerDataView one. Any request error is shown to the user as a toast.
 */
package com.lorneria.resicoentp.base.presenter;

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

public class GetCooperatorsListPresenter {
    private Context mContext;
    private GetCooperatorsView mGetCooperatorsView;
    private RecyclerDataView mRecyclerDataView;
    private RetrofitManager mRetrofitManager;

    public GetCooperatorsListPresenter(Context con, GetCooperatorsView mGetCooperatorsView) {
        this.mContext = con;
        this.mGetCooperatorsView = mGetCooperatorsView;
        // Both constructors take the shared RetrofitManager instance and initialise it with the
        // given context, before any request is built from it.
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(con);
    }

    public GetCooperatorsListPresenter(Context con, RecyclerDataView mRecyclerDataView) {
        this.mContext = con;
        this.mRecyclerDataView = mRecyclerDataView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(con);
    }

    public void getCooperatorsList() {
        Call<ObjectBean<List<ValueLabelStrBean>>> call = mRetrofitManager.create(BaseApi.class).getCooperatorsList();
        CommonNetUtils.getInstance().<List<ValueLabelStrBean>>callNet(call, mContext, new IMyNetCallBack<List<ValueLabelStrBean>>() {
            @Override
            public void back(List<ValueLabelStrBean> bean, int code, String msg) {
                // The list goes to the view exactly as the network layer delivered it.
                mGetCooperatorsView.setCooperators(bean);
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    /**
     * Requests one filtered page of cooperators. The page is final so that both callbacks can
     * report which page they answer.
     */
    public void getDataList(final Map<String, Object> param, final Integer page, Integer limit) {
        Call<ObjectBean<List<ValueLabelStrBean>>> call = mRetrofitManager.create(BaseApi.class).getCooperatorsList(param, page, limit);
        CommonNetUtils.getInstance().<List<ValueLabelStrBean>>callNet(call, mContext, new IMyNetCallBack<List<ValueLabelStrBean>>() {
            @Override
            public void back(List<ValueLabelStrBean> bean, int code, String msg) {
                // The requested page number is passed back with the rows.
                mRecyclerDataView.setDataList(page, bean);
            }

            @Override
            public void backErro(String msg, int code) {
                if (mRecyclerDataView != null)
                    mRecyclerDataView.setDataList(page, null);
                ToastUtil.show(mContext, msg, false);
            }
        });
    }
}
