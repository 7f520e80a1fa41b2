/*
 * Fetches a page of customers for a cooperation id, optionally limited to one tenant and filtered
 * by keywords. The caller's viewKey is passed back unchanged with either the result or null on
 * failure.
 */
package com.lorneria.manage.presenter;

import android.text.TextUtils;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.manage.bean.CustomerBean;
import com.lorneria.manage.contract.CustListByCoopIdContract;
import com.widget.layout.PageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CustListByCoopIdPresenter extends BasePresenterImpl<CustListByCoopIdContract.CustListByCoopIdView> implements
        CustListByCoopIdContract.CustListByCoopIdPresenterImp {
    @Override
    public void getData(String id, String tenantId, String keywords, int page, int size, final String viewKey) {
        Map<String, Object> map = RequestParamsFactory.getPageMap(page, size);
        map.put("keywords", keywords);
        // The id argument is sent under the customerId key.
        map.put("customerId", id);

        List<String> list = new ArrayList<>();
        // entpIds is sent as a one-element list only when tenantId is non-empty; otherwise the key
        // is left out rather than sent as an empty list.
        if (!TextUtils.isEmpty(tenantId)) {
            list.add(tenantId);
            map.put("entpIds", list);
        }

        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().customerListByCooperationId(requestBody), new HttpObserver<>(mView.getContext(),
                new ResponseListener<PageBean<CustomerBean>>() {
                    @Override
                    public void onSuccess(int code, PageBean<CustomerBean> bean, String message) {
                        mView.setData(bean, viewKey);
                    }
                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.show(message);
                        // A null page with the same viewKey signals failure to the view after the
                        // toast.
                        mView.setData(null, viewKey);
                    }
                }));
    }

}
