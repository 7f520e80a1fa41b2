/*
 * Loads the monthly and yearly reward breakdowns for the tax-detail screen from a request bean.
 * Each method encrypts the given ReqMyTaxBean as the body, posts it to its own endpoint and hands
 * the list to the matching view setter. The two requests run independently, so the view may get
 * month and year results in either order.
 */
package com.lorneria.mine.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.RewardDtlBean;
import com.lorneria.mine.bean.YearRewardBean;
import com.lorneria.mine.contract.MyTaxDetailContract;

import java.util.List;

public class MyTaxDetailPresenter extends BasePresenterImpl<MyTaxDetailContract.MyTaxDetailView> implements MyTaxDetailContract.MyTaxDetailPresenterImp {

    @Override
    public void getMonthData(ReqMyTaxBean reqMyTaxBean) {
        // The bean is encrypted as given, with no fields set here, so the caller must fill in the
        // query before calling.
        HttpUtil.postRequest(ApiStrategy.getApiService().getMonthList(RequestParamsFactory.getSYCEncryptionBody(reqMyTaxBean)), new HttpObserver<>(mView.getContext(), new ResponseListener<List<RewardDtlBean>>() {
            @Override
            public void onSuccess(int code, List<RewardDtlBean> data, String msg) {
                mView.setMontData(data);

            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the message is toasted and then null is passed to setMontData, so the
                // view must handle a null list.
                ToastUtils.show(msg);
                mView.setMontData(null);
            }
        }));
    }

    @Override
    public void getYearData(ReqMyTaxBean reqMyTaxBean) {
        // The request bean is the same, but the endpoint and result type differ: the reply is
        // parsed as a list of YearRewardBean, not RewardDtlBean.
        HttpUtil.postRequest(ApiStrategy.getApiService().getYearList(RequestParamsFactory.getSYCEncryptionBody(reqMyTaxBean)), new HttpObserver<>(mView.getContext(), new ResponseListener<List<YearRewardBean>>() {
            @Override
            public void onSuccess(int code, List<YearRewardBean> data, String msg) {
                mView.setYearData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mView.setYearData(null);
            }
        }));
    }
}
