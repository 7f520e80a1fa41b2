/*
 * Loads one page of a customer's addresses. getData builds a paged request map, optionally scopes
 * it to one tenant, sends it encrypted to the address-list endpoint and hands the PageBean result
 * to the view.
 */
package com.lorneria.manage.presenter;

import com.alibaba.android.arouter.utils.TextUtils;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.manage.bean.AddressBean;
import com.lorneria.manage.contract.AddressListContract;
import com.widget.layout.PageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddressListPresenter extends BasePresenterImpl<AddressListContract.AddressListView> implements
        AddressListContract.AddressListPresenterImp {
    @Override
    public void getData(int page, String customerId, String tenantId) {
        // The page size is fixed at 20 here, while other list presenters take the size from the
        // caller.
        Map<String, Object> map = RequestParamsFactory.getPageMap(page, 20);
        map.put("customerId", customerId);
        // entpIds is sent as a one-element list; with an empty or null tenantId the key is left
        // out entirely.
        if (!TextUtils.isEmpty(tenantId)) {
            List<String> list = new ArrayList<>();
            list.add(tenantId);
            map.put("entpIds", list);
        }
        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(map);

        HttpUtil.postRequest(ApiStrategy.getApiService().addressList(requestBody), new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<AddressBean>>() {
            @Override
            public void onSuccess(int code, PageBean<AddressBean> bean, String message) {
                mView.setData(bean);
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
                // Passing null after the toast lets setData handle failure through the same call
                // as success.
                mView.setData(null);
            }
        }));

    }
}
