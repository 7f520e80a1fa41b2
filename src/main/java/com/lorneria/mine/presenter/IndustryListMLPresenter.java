/*
 * Fetches the industry list filtered by a search term and feeds it to the view. It also supplies
 * the fixed first entry for a top-level selector. getData sends its request through an
 * HttpObserver that also receives the caller's isCanLoading flag, and getTopDatas needs no
 * request.
 */
package com.lorneria.mine.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.mine.bean.IndustryMLBean;
import com.lorneria.mine.contract.IndustryListMLContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndustryListMLPresenter extends BasePresenterImpl<IndustryListMLContract.IndustryListMLView> implements IndustryListMLContract.IndustryListMLPresenterImp {
    @Override
    public void getData(String industryName, Boolean isCanLoading) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // The keyword is put even when null or empty, unlike IndustryListPresenter, which omits an
        // empty one.
        map.put("keywords", industryName);
        HttpUtil.postRequest(ApiStrategy.getApiService().getIndustryList(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<IndustryMLBean>>() {
            @Override
            public void onSuccess(int code, ArrayList<IndustryMLBean> data, String msg) {
                mView.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure never calls the view's setData; it goes to the inherited showError, and
                // the server message is not shown.
                showError();
            }
        }, isCanLoading));
    }

    /**
     * Builds a new one-element list on every call, so a caller may change it without affecting
     * later calls.
     */
    public List<String> getTopDatas() {
        List<String> list = new ArrayList<>();
        list.add("全部行业");
        return list;
    }
}
