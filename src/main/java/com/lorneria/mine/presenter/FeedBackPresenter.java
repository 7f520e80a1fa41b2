/*
 * Loads one page of the feedback list from a caller-built filter map. It passes the page, or null
 * on failure, to the view together with the caller's requestFlag.
 */
package com.lorneria.mine.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.mine.bean.FeedBackBean;
import com.lorneria.mine.contract.FeedBackContract;
import com.widget.layout.PageBean;

import java.util.Map;

public class FeedBackPresenter extends BasePresenterImpl<FeedBackContract.FeedBackView> implements FeedBackContract.FeedBackPresenterImp {

    @Override
    public void getFeedBackData(Map<String, Object> map, final String requestFlag) {
        // The caller's map is run through removeMapEmptyValue, and that same map object is then
        // encrypted, so this call may alter the caller's map.
        RequestParamsFactory.removeMapEmptyValue(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().feedBackList(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<FeedBackBean>>() {
            @Override
            public void onSuccess(int code, PageBean<FeedBackBean> data, String msg) {
                // requestFlag is never sent. It is returned unchanged with either outcome so the
                // view can match the result to the request that made it.
                mView.setData(data, requestFlag);
            }

            @Override
            public void onFailed(int code, String msg) {
                mView.setData(null, requestFlag);
            }
        }));
    }
}
