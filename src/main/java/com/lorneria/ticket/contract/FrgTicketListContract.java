/*
 * Declares an MVP pair for a paged invoice list. Two presenter calls, one for invoices and one for
 * the cancel list, each take a request parameter map and an originType string.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.ticket.bean.InvoiceListBean;
import com.widget.layout.PageBean;

import java.util.Map;

public interface FrgTicketListContract {
    interface FrgTicketListView extends BaseView {
        /**
         * setData takes the same originType string that both presenter calls take, alongside the
         * PageBean of invoices.
         */
        void setData(PageBean<InvoiceListBean> pageBean, String originType);
    }

    interface FrgTicketListPresenterImp extends BasePresenter<FrgTicketListView> {
        void getInvoiceList(Map<String, Object> requestParms, String originType);

        void getInvoiceCancelList(Map<String, Object> requestParms, String originType);
    }
}
