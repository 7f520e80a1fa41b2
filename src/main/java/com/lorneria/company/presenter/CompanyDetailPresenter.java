/*
 * Loads one company's details for the detail screen. getData puts the store id under the "id" key,
 * sends it through getSYCEncryptionBody to the companyDetail endpoint, and hands the parsed
 * CompanyDetailBean to the view.
 */
package com.lorneria.company.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.company.bean.CompanyDetailBean;
import com.lorneria.company.contract.CompanyDetailContract;

import java.util.Map;

public class CompanyDetailPresenter extends BasePresenterImpl<CompanyDetailContract.CompanyDetailView> implements CompanyDetailContract.CompanyDetailPresenterImp {
    @Override
    public void getData(String storeId) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id",storeId);
        // The observer is built from mView's context, so a view must be attached before getData is
        // called.
        HttpUtil.postRequest(ApiStrategy.getApiService().companyDetail(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<CompanyDetailBean>() {
            @Override
            public void onSuccess(int resultCode, CompanyDetailBean data, String message) {
                mView.setData(data);
            }

            @Override
            public void onFailed(int resultCode, String message) {
                // Failures go to the inherited showError with the server message, and the view's
                // setData is not called.
                showError(message);
            }
        }, true));
    }
}
