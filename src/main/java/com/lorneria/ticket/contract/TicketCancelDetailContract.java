/*
 * Declares an MVP pair for a cancellation detail screen. The presenter loads an
 * InvoiceNullifyDtlBean by businessId and can withdraw, delete or recommit by id or bean. The view
 * shows the detail plus separate success and failure messages.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.ticket.bean.InvoiceNullifyDtlBean;
import com.lorneria.ticket.bean.ReqApplyNullifyBean;

public interface TicketCancelDetailContract {
    interface TicketCancelDetailView extends BaseView {

        void setData(InvoiceNullifyDtlBean bean);

        void toastSuccessMsg(String msg);

        void toastFailMsg(String msg);
    }

    interface TicketCancelDetailPresenterImp extends BasePresenter<TicketCancelDetailView> {
        void getData(String businessId);

        void withdrawData(String id);

        void deleteData(String id);

        void recommitData(ReqApplyNullifyBean bean);
    }
}
