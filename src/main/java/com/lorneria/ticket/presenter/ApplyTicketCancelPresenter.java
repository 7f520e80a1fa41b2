/*
 * Loads data for the invoice-cancellation screen through two separate requests and gives each
 * result to the bound view. Both requests take a map from RequestParamsFactory.getMap and wrap it
 * with getSYCEncryptionBody. They post it through HttpUtil with an HttpObserver bound to the
 * view's context. Server failures go to the inherited showError, not to the view.
 */
package com.lorneria.ticket.presenter;

import android.text.TextUtils;

import com.base.mvp.base.BasePresenterImpl;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.contract.ApplyTicketCancelContract;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class ApplyTicketCancelPresenter extends BasePresenterImpl<ApplyTicketCancelContract.ApplyTicketCancelView> implements ApplyTicketCancelContract.ApplyTicketCancelPresenterImp {

    @Override
    public void getData(String invoiceCancelId) {
        // Fetches the invoices linked to one cancellation record and passes the parsed list to
        // setData unchanged.
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("invoiceCancelId", invoiceCancelId);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().getCancelInvoice(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<List<TicketInfosBean>>() {
                    @Override
                    public void onSuccess(int code, List<TicketInfosBean> invoiceInfoBeans, String msg) {
                        mView.setData(invoiceInfoBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showError(msg);
                    }
                }, false));

    }

    @Override
    public void getCancelAmt(String invoiceCancelId, String invoiceId) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // TextUtils.isEmpty treats both null and "" as empty, so a call without a cancellation id
        // sends only invoiceId. invoiceId itself is put into the map even when it is null.
        if (!TextUtils.isEmpty(invoiceCancelId)) {
            map.put("invoiceCancelId", invoiceCancelId);
        }
        map.put("invoiceId", invoiceId);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().getCancelMoney(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<BigDecimal>() {
                    @Override
                    public void onSuccess(int code, BigDecimal cancelAmt, String msg) {
                        // The amount reaches the view as the BigDecimal that was parsed, with no
                        // rounding or conversion here.
                        mView.setCancelAmt(cancelAmt);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showError(msg);
                    }
                }, false));

    }


}
