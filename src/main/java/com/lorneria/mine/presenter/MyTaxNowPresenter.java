/*
 * Loads one page of reward detail records, filtered by a ReqMyTaxBean when one is given. It passes
 * the page to the view with the caller's requestFlag.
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
import com.lorneria.mine.contract.MyTaxNowContract;
import com.widget.layout.PageBean;

public class MyTaxNowPresenter extends BasePresenterImpl<MyTaxNowContract.MyTaxNowView> implements MyTaxNowContract.MyTaxNowPresenterImp {

    @Override
    public void getData(int current, int page, ReqMyTaxBean reqMyTaxBean, final String requestFlag) {
        Object params;
        // With no bean, only the paging values are sent. With a bean, the caller's bean is changed
        // in place, its current and size overwritten, and then sent whole; getData(2, 20, bean,
        // flag) leaves bean holding current 2 and size 20 after the call.
        if (reqMyTaxBean == null) {
            params = RequestParamsFactory.getPageMap(current, page);
        } else {
            reqMyTaxBean.setCurrent(current);
            // The parameter named page is used as the page size.
            reqMyTaxBean.setSize(page);
            params = reqMyTaxBean;
        }
        HttpUtil.postRequest(ApiStrategy.getApiService().getRewardDtlPage(RequestParamsFactory.getSYCEncryptionBody(params)), new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<RewardDtlBean>>() {
            @Override
            public void onSuccess(int code, PageBean<RewardDtlBean> data, String msg) {
                mView.setData(data, requestFlag);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only the message is toasted. setData is not called, so the view gets
                // no result for this requestFlag.
                ToastUtils.show(msg);
            }
        }));
    }
}
