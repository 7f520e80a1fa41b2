/*
 * Loads the guide entries for this app and passes the list to the view, or null when the request
 * fails.
 */
package com.lorneria.home.presenter;

import com.base.common.Constant;
import com.base.mvp.base.BasePresenterImpl;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.home.bean.IntroductionBean;
import com.lorneria.home.contract.IntroductionContract;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class IntroductionPresenter extends BasePresenterImpl<IntroductionContract.IntroductionView> implements IntroductionContract.IntroductionPresenterImp {
    @Override
    public void getData() {
        Map<String, Object> javabean = RequestParamsFactory.getMap();
        // sourceType comes from Constant.getSysId, so the request is tied to the system id the app
        // reports.
        javabean.put("sourceType", Constant.getSysId());
        RequestBody encrypt = RequestParamsFactory.getSYCEncryptionBody(javabean);
        HttpUtil.postRequest(ApiStrategy.getApiService().getGuideList(encrypt), new HttpObserver<>(mView.getContext(),
                new ResponseListener<List<IntroductionBean>>() {
                    @Override
                    public void onSuccess(int retCode, List<IntroductionBean> data, String retMsg) {
                        mView.setData(data);
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        // No message is shown on failure; the view only receives null and decides
                        // what to display.
                        mView.setData(null);
                    }
                }));
    }
}
