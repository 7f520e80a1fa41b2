/*
 * Fetches paged invoice lists and paged cancellation lists from caller-built filter maps, and
 * stores some first pages in SPUtils. Both methods strip empty values from the map before sending
 * it. They pass the page to the view together with the caller's flag, and report any failure as
 * setData(null, flag).
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.SPUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.ticket.bean.InvoiceListBean;
import com.lorneria.ticket.contract.FrgTicketListContract;
import com.widget.layout.PageBean;

import java.util.Map;

public class FrgTicketListPresenter extends BasePresenterImpl<FrgTicketListContract.FrgTicketListView> implements FrgTicketListContract.FrgTicketListPresenterImp {

    @Override
    public void getInvoiceList(Map<String, Object> map, final String flag) {
        // The later size check reads this same map object after removeMapEmptyValue has been
        // applied to it.
        RequestParamsFactory.removeMapEmptyValue(map);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().getInvoiceList(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<InvoiceListBean>>() {
                    @Override
                    public void onSuccess(int code, PageBean<InvoiceListBean> invoiceListBeanPageBean, String msg) {
                        // The page is stored only when the map holds exactly two entries and the
                        // server returned page 1. For example, a two-entry map with a page-1
                        // response is stored, while a third entry or a page-2 response skips the
                        // store.
                        if (map != null && map.keySet().size() == 2 && invoiceListBeanPageBean.getCurrent() == 1) {
                            SPUtils.putObject("SpAppConfig_ticket_invoice_fragment_data", invoiceListBeanPageBean);
                        }
                        // flag is echoed back unchanged, so the view can match this result to the
                        // request that produced it.
                        mView.setData(invoiceListBeanPageBean, flag);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.setData(null, flag);
                    }
                }));

    }

    @Override
    public void getInvoiceCancelList(final Map<String, Object> map, final String flag) {
        RequestParamsFactory.removeMapEmptyValue(map);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().getInvoiceCancelList(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<InvoiceListBean>>() {
                    @Override
                    public void onSuccess(int code, PageBean<InvoiceListBean> invoiceListBeanPageBean, String msg) {
                        // Uses the same rule as the invoice list but a separate SPUtils key, so
                        // the two stored pages never overwrite each other.
                        if (map != null && map.keySet().size() == 2 && invoiceListBeanPageBean.getCurrent() == 1) {
                            SPUtils.putObject("SpAppConfig_ticket_nullify_fragment_data", invoiceListBeanPageBean);
                        }
                        mView.setData(invoiceListBeanPageBean, flag);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.setData(null, flag);
                    }
                }));
    }
}
