/*
 * Fetches one page of records for a customer and contract, optionally limited to one invoice. The
 * page goes back to the view along with the caller's flag, unchanged.
 */
package com.lorneria.ticket.presenter;

import android.text.TextUtils;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.ticket.bean.ProvmentBean;
import com.lorneria.ticket.contract.ProvmentListContract;
import com.widget.layout.PageBean;

import java.util.Map;

public class ProvmentListPresenter extends BasePresenterImpl<ProvmentListContract.ProvmentListView>
        implements ProvmentListContract.ProvmentListPresenterImp {
    @Override
    public void getData(int pages, String keywords, String entId, String contractId, String id, String flag) {
        // "current" carries the page number. "customerId" and "contractId" are always sent, even
        // when they are null.
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("customerId", entId);
        map.put("keywords", keywords);
        map.put("contractId", contractId);
        map.put("current", pages);
        // invoiceId is only added when id is non-empty, so null or empty ids send no invoice
        // filter at all.
        if (!TextUtils.isEmpty(id)) {
            map.put("invoiceId", id);
        }


        HttpUtil.postRequest(ApiStrategy.getApiService().provmentList(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<ProvmentBean>>() {

                    @Override
                    public void onSuccess(int code, PageBean<ProvmentBean> data, String message) {
                        mView.setData(data, flag);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.show(message);
                        // The view is called back on both paths, so setData must handle a null
                        // page. The flag is echoed so the view can tell which load answered.
                        mView.setData(null, flag);
                    }
                }));

    }
}
