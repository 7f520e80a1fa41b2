/*
 * Loads one page of the user's customers for a paged list screen. getDataList strips empty entries
 * from the filter map, asks the customer API for the given page and page size, and passes the
 * result to the RecyclerDataView under the same page number. On failure, the view receives null
 * for that page, so it still hears back for every request, and the server message is shown as a
 * toast.
 */
package com.lorneria.resicoentp.customer.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.CustomerApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MapUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 客户列表
 */
public class CustomerListPresenter extends RecyclerDataPresenter {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private RecyclerDataView mRecyclerDataView;

    /**
     * Does not extend CustomerPresenter, so it carries no tax-type, name-check or image calls; its
     * superclass gets no arguments.
     */
    public CustomerListPresenter(Context context, RecyclerDataView recyclerDataView){
        this.mContext=context;
        this.mRecyclerDataView=recyclerDataView;
        mRetrofitManager= RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }
    @Override
    public void getDataList(Map<String, Object> map,final Integer page,Integer pageSize) {
        // 我的 → 客户管理不带cooperationId：空值不发，列出用户全部的客户
        MapUtils.removeMapEmptyValue(map);
        Call<ObjectBean<List<CustomerInformationBean>>> customerList = mRetrofitManager.create(CustomerApi.class).getCustomerList(map,page,pageSize);
        CommonNetUtils.getInstance().callNet(customerList,mContext,new IMyNetCallBack<List<CustomerInformationBean>>(){
            @Override
            public void back(List<CustomerInformationBean> content, int code, String info) {
                // page is final, so the callback reports the page that was requested even if
                // another request starts before this reply arrives.
                mRecyclerDataView.setDataList(page,content);
            }
            @Override
            public void backErro(String msg, int code) {
                if (mRecyclerDataView!=null){
                    mRecyclerDataView.setDataList(page,null);
                }
                ToastUtil.show(mContext,msg,false);
            }
        });
    }

}
