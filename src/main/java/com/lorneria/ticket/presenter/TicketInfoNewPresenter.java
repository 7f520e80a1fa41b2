/*
 * Loads two option lists, tax rates and invoice preferential flags, in one dictionary request and
 * passes each to the bound view. getData does nothing. getBaseData sends the request through
 * DictionaryHandle with an HttpObserver built on the view's context. The listener then picks each
 * list out of the returned map by the same key strings that were passed as request arguments.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.ticket.contract.TicketInfoNewContract;

import java.util.List;
import java.util.Map;

public class TicketInfoNewPresenter extends BasePresenterImpl<TicketInfoNewContract.TicketInfoNewView>
        implements TicketInfoNewContract.TicketInfoNewPresenterImp {

    @Override
    public void getData() {
    }

    @Override
    public void getBaseData() {
        DictionaryHandle.getDictionaries(new HttpObserver<>(mView.getContext(),
                        new ResponseListener<Map<String, List<ValueLabelBean<Integer>>>>() {
                            @Override
                            public void onSuccess(int code, Map<String, List<ValueLabelBean<Integer>>> data, String message) {
                                // A key missing from the response map gives null here, so the view
                                // must accept a null list.
                                mView.setBaseData(data.get("TaxRateEnum"));
                                mView.setBaseDisData(data.get("InvoicePreferentialFlagEnum"));
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                // On failure only the tax-rate setter gets null; setBaseDisData is
                                // not called, so the view keeps any discount options it already
                                // had.
                                mView.setBaseData(null);
                            }
                        }),
                "TaxRateEnum", "InvoicePreferentialFlagEnum");
    }
}
