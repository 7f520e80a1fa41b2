/*
 * Fetches a page of contracts for one enterprise, filtered by keywords, and returns it to the
 * view. The viewKey given by the caller is echoed back unchanged with the result, so the view can
 * match each reply to the request that made it.
 */
package com.lorneria.manage.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.manage.bean.ContractListBean;
import com.lorneria.manage.contract.ContrListByEntpIdContract;
import com.widget.layout.PageBean;

import java.util.Map;

import okhttp3.RequestBody;

public class ContrListByEntpIdPresenter extends BasePresenterImpl<ContrListByEntpIdContract.ContrListByEntpIdView> implements
        ContrListByEntpIdContract.ContrListByEntpIdPresenterImp {
    @Override
    public void getData(String id, String keywords, int page, int size, final String viewKey) {
        // Page and size come from the caller; keywords and entpId are added as given, even when
        // null or empty.
        Map<String, Object> map = RequestParamsFactory.getPageMap(page, size);
        map.put("keywords", keywords);
        map.put("entpId", id);

        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().contractListWithEntp(requestBody), new HttpObserver<>(mView.getContext(),
                new ResponseListener<PageBean<ContractListBean>>() {
                    @Override
                    public void onSuccess(int code, PageBean<ContractListBean> bean, String message) {
                        mView.setData(bean, viewKey);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.show(message);
                        // Failure still calls setData, with null and the same viewKey, after the
                        // toast.
                        mView.setData(null, viewKey);
                    }
                }));
    }
}
