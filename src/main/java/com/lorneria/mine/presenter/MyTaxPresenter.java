/*
 * Loads tax reward data for the view: a tax-type dictionary cached in SPUtils, a reward total, and
 * pages of reward detail rows. Each request method builds an encrypted body with
 * RequestParamsFactory.getSYCEncryptionBody and gets an Observable from ApiStrategy's service. It
 * hands that Observable and an HttpObserver to HttpUtil.postRequest, and results come back through
 * the ResponseListener into mView. The methods share no state besides the inherited mView and may
 * be called in any order.
 */
package com.lorneria.mine.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.SPUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpEncryptionResult;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.RewardDtlBean;
import com.lorneria.mine.bean.TotalRewardBean;
import com.lorneria.mine.contract.MyTaxContract;
import com.widget.layout.PageBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyTaxPresenter extends BasePresenterImpl<MyTaxContract.MyTaxView> implements MyTaxContract.MyTaxPresenterImp {

    @Override
    public void getBaseData() {
        DictionaryHandle.getDictionary("TaxTypeEnum", new HttpObserver<>(mView.getContext(),
                new ResponseListener<Map<String, List<ValueLabelBean<Integer>>>>() {
                    @Override
                    public void onSuccess(int showNumber, Map<String, List<ValueLabelBean<Integer>>> mapData, String msg) {
                        // The key is checked before storing, so a reply without TaxTypeEnum leaves
                        // any list cached earlier in SPUtils untouched.
                        if (mapData.containsKey("TaxTypeEnum")) {
                            SPUtils.putObject("TaxTypeEnum", mapData.get("TaxTypeEnum"));
                        }
                    }

                    // A failed dictionary load is ignored: nothing is shown and the cache keeps
                    // whatever it held.
                    @Override
                    public void onFailed(int code, String message) {

                    }
                }));
    }

    @Override
    public void getData(ReqMyTaxBean reqMyTaxBean) {
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService().getTotalReward(RequestParamsFactory.getSYCEncryptionBody(reqMyTaxBean));
        HttpObserver<TotalRewardBean> observer = new HttpObserver<>(mView.getContext(), new ResponseListener<TotalRewardBean>() {
            @Override
            public void onSuccess(int showNumber, TotalRewardBean data, String msg) {
                mView.setData(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // Failure goes to the inherited showError(), while getPageData below only toasts
                // the message.
                showError();
            }
        }, false);
        HttpUtil.postRequest(observable, observer);
    }

    @Override
    public void getPageData(int page, int pageSize, ReqMyTaxBean reqMyTaxBean, String requestFlag) {
        Object requestParams = reqMyTaxBean;
        // With no filter bean the body is just the page map from getPageMap. Otherwise the
        // caller's own bean is modified with page and size, so it still carries them after the
        // call.
        if (reqMyTaxBean == null) {
            requestParams = RequestParamsFactory.getPageMap(page, pageSize);
        } else {
            reqMyTaxBean.setCurrent(page);
            reqMyTaxBean.setSize(pageSize);
        }
        Observable<HttpEncryptionResult> observable = ApiStrategy.getApiService().getRewardDtlPage(RequestParamsFactory
                .getSYCEncryptionBody(requestParams));
        HttpObserver<PageBean<RewardDtlBean>> observer = new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<RewardDtlBean>>() {
            @Override
            public void onSuccess(int showNumber, PageBean<RewardDtlBean> data, String msg) {
                // requestFlag is passed back unchanged so the view can tell which call this page
                // answers.
                mView.setPageData(data, requestFlag);
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        });
        HttpUtil.postRequest(observable, observer);
    }
}
