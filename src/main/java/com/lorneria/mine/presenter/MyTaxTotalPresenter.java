/*
 * Fetches a list of yearly or monthly tax totals for the filter in ReqMyTaxBean and passes it to
 * the view, posting the encrypted bean through HttpUtil.
 */
package com.lorneria.mine.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpEncryptionResult;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.TaxTotalBean;
import com.lorneria.mine.contract.MyTaxTotalContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MyTaxTotalPresenter extends BasePresenterImpl<MyTaxTotalContract.MyTaxTotalView> implements MyTaxTotalContract.MyTaxTotalPresenterImp {

    @Override
    public void getData(ReqMyTaxBean reqMyTaxBean) {
        // The filter bean is sent as is; unlike MyTaxPresenter.getPageData, no paging fields are
        // set here.
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService().getYearOrMonthList(RequestParamsFactory.getSYCEncryptionBody(reqMyTaxBean));
        HttpObserver<List<TaxTotalBean>> observer = new HttpObserver<>(mView.getContext(), new ResponseListener<List<TaxTotalBean>>() {
            @Override
            public void onSuccess(int showNumber, List<TaxTotalBean> data, String msg) {
                mView.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the message is toasted and the view still receives an empty list, so
                // it is given a list instead of keeping stale rows or getting null.
                ToastUtils.show(message);
                mView.setData(new ArrayList<TaxTotalBean>());
            }
        });
        HttpUtil.postRequest(observable, observer);
    }
}
