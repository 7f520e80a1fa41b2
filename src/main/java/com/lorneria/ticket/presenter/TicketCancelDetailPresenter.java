/*
 * Backs the detail screen of one invoice cancellation record. It loads the record by id, and
 * deletes, withdraws or resubmits it through encrypted POST calls. Each result arrives
 * asynchronously. Loading hands the record to setData and routes errors to the inherited
 * showError. The three actions only pass the server message to the success or failure toast
 * methods and do not reload the record, so the view decides what to refresh afterwards.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.gson.GsonAdapter;
import com.lorneria.ticket.bean.InvoiceNullifyDtlBean;
import com.lorneria.ticket.bean.ReqApplyNullifyBean;
import com.lorneria.ticket.contract.TicketCancelDetailContract;

import java.util.Map;

public class TicketCancelDetailPresenter extends BasePresenterImpl<TicketCancelDetailContract.TicketCancelDetailView>
        implements TicketCancelDetailContract.TicketCancelDetailPresenterImp {

    @Override
    public void getData(String id) {
        // The body is a single "id" entry. deleteData and withdrawData build exactly the same map
        // and differ only in the API method they call.
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id", id);
        // The load passes true as HttpObserver's last argument, while the three actions below pass
        // false. Keep that distinction when adding calls here.
        HttpUtil.postRequest(ApiStrategy.getApiService().getInvoiceCancelDtl(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<InvoiceNullifyDtlBean>() {
                    @Override
                    public void onSuccess(int code, InvoiceNullifyDtlBean data, String message) {
                        mView.setData(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showError(message);
                    }
                }, true));
    }

    @Override
    public void deleteData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id", id);
        HttpUtil.postRequest(ApiStrategy.getApiService().deleteInvoiceCancelDtl(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object data, String message) {
                        // The server's message is shown as it arrives. No local text is
                        // substituted for either outcome.
                        mView.toastSuccessMsg(message);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mView.toastFailMsg(message);
                    }
                }, false));
    }

    @Override
    public void withdrawData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id", id);
        HttpUtil.postRequest(ApiStrategy.getApiService().withdrawInvoiceCancelDtl(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object data, String message) {
                        mView.toastSuccessMsg(message);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mView.toastFailMsg(message);
                    }
                }, false));
    }

    @Override
    public void recommitData(ReqApplyNullifyBean reqApplyNullifyBean) {
        // This is built the same way as in applyCancel, so a resubmitted cancellation bean is
        // serialized just like the first application.
        Gson gson = GsonAdapter.getT(new TypeToken<ValueLabelBean<Integer>>() {
        }.getType());
        HttpUtil.postRequest(ApiStrategy.getApiService().recommitInvoiceCancelDtl(RequestParamsFactory.getSYCEncryptionBody(reqApplyNullifyBean, gson)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {

                    @Override
                    public void onSuccess(int code, Object data, String message) {
                        mView.toastSuccessMsg(message);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mView.toastFailMsg(message);
                    }
                }, false));
    }

}
