/*
 * Loads pages of the user's receiving addresses and hands each page's list, or null on failure, to
 * a RecyclerDataView. It implements the getDataList hook of RecyclerDataPresenter; page and
 * pageSize come from the caller and are only forwarded to the request.
 */
package com.lorneria.resicoentp.address.presenter;

import android.content.Context;

import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.api.AddressApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MapUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AddressListPresenter extends RecyclerDataPresenter {

    private Context mContext;
    private RecyclerDataView mRecyclerDataView;
    private RetrofitManager mRetrofitManager;

    public AddressListPresenter(Context context, RecyclerDataView recyclerDataView) {
        mContext = context;
        mRecyclerDataView = recyclerDataView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    @Override
    public void getDataList(Map<String, Object> params, final Integer page, Integer pageSize) {
        // 我的 → 收件地址不带cooperationId：空值不发，列出用户全部的地址
        MapUtils.removeMapEmptyValue(params);
        // page is declared final so both callbacks can pass it back, letting the view match each
        // result to the page that was requested.
        Call<ObjectBean<List<ReceivingAddressBean>>> dataList = mRetrofitManager.create(AddressApi.class).getReceivingDataList(params,page,pageSize);
        CommonNetUtils.getInstance().callNet(dataList, mContext, new IMyNetCallBack<List<ReceivingAddressBean>>() {
            @Override
            public void back(List<ReceivingAddressBean> list, int code, String msg) {
                // The list is handed over whatever code came back, so a non-success reply still
                // reaches the view as that page's data, even when the list is null or empty.
                mRecyclerDataView.setDataList(page,list);
            }

            @Override
            public void backErro(String erro, int eroCode) {
                if(mRecyclerDataView != null){
                    // Passing page with a null list means the view still hears about this page
                    // when the call fails; the error toast follows.
                    mRecyclerDataView.setDataList(page, null);
                }

                ToastUtil.show(mContext,erro,false);
            }
        });
    }
}
