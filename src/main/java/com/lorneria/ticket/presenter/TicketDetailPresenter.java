/*
 * Backs the detail screen of an invoice application. It loads the application by id, and deletes,
 * withdraws or resubmits it. It also fills the cached invoice set-type and invoice-type lists from
 * one of two sources: getConfigData reads them from the enterprise's apply-ticket config, and
 * getBaseData reads them from the dictionary service. Both write the same two preference keys, so
 * when both run, the later response overwrites the earlier one. The cache writers ignore failures
 * and never notify the view, while the detail and action calls report back to it.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.gson.GsonAdapter;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.ticket.bean.ApplyTicketConfigBean;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.lorneria.ticket.contract.TicketDetailContract;

import java.util.List;
import java.util.Map;

public class TicketDetailPresenter extends BasePresenterImpl<TicketDetailContract.TicketDetailView>
        implements TicketDetailContract.TicketDetailPresenterImp {

    @Override
    public void getConfigData(String entId) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // The enterprise id goes out under the key "entpId".
        map.put("entpId", entId);
        HttpUtil.postRequest(ApiStrategy.getApiService().getApplyTicketConfig(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<ApplyTicketConfigBean>() {

                    @Override
                    public void onSuccess(int code, ApplyTicketConfigBean data, String message) {
                        // data is dereferenced without a check. Both lists are stored under the
                        // same keys that getBaseData writes.
                        SPUtils.putObject("InvoiceSetTypeEnum", data.getInvoiceSetTypes());
                        SPUtils.putObject("InvoiceTypeEnum", data.getInvoiceTypes());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }
                }));
    }

    /**
     * Loads the application with a single "id" body entry. The result goes to setData, and
     * failures go to the inherited showError.
     */
    @Override
    public void getData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id", id);
        // Like the cancellation detail load, this passes true as the observer's last argument,
        // while the actions pass false.
        HttpUtil.postRequest(ApiStrategy.getApiService().getInvoiceDtl(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<InvoiceDtlBean>() {
                    @Override
                    public void onSuccess(int code, InvoiceDtlBean data, String message) {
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
        // Delete and withdraw send the same one-key body to different endpoints. Both report only
        // the server message and do not refresh the detail.
        HttpUtil.postRequest(ApiStrategy.getApiService().deleteInvoiceDtl(RequestParamsFactory.getSYCEncryptionBody(map)),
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
    public void withdrawData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id", id);
        HttpUtil.postRequest(ApiStrategy.getApiService().withdrawInvoiceDtl(RequestParamsFactory.getSYCEncryptionBody(map)),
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
    public void recommitData(ReqApplyTicketBean reqApplyTicketBean) {
        // Uses the same ValueLabelBean<Integer> Gson as the other submit calls, so a recommitted
        // application is serialized the same way as the original request.
        Gson gson = GsonAdapter.getT(new TypeToken<ValueLabelBean<Integer>>() {
        }.getType());
        HttpUtil.postRequest(ApiStrategy.getApiService().recommitInvoiceDtl(RequestParamsFactory.getSYCEncryptionBody(reqApplyTicketBean, gson)),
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
    public void getBaseData() {
        // getDictionaries takes the observer first and then the dictionary names as trailing
        // arguments. Here the two requested names match the two keys read in onSuccess.
        DictionaryHandle.getDictionaries(new HttpObserver<>(mView.getContext(),
                new ResponseListener<Map<String, List<ValueLabelBean<Integer>>>>() {

                    @Override
                    public void onSuccess(int code, Map<String, List<ValueLabelBean<Integer>>> map, String message) {
                        // Unlike getCancelReason, there is no containsKey check. If the response
                        // lacks a name, map.get returns null and that null is passed to
                        // SPUtils.putObject for the key.
                        SPUtils.putObject("InvoiceSetTypeEnum", map.get("InvoiceSetTypeEnum"));
                        SPUtils.putObject("InvoiceTypeEnum", map.get("InvoiceTypeEnum"));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }
                }), "InvoiceTypeEnum", "InvoiceSetTypeEnum");
    }
}
