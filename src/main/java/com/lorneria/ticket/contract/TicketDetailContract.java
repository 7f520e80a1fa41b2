/*
 * Declares an MVP pair for an invoice detail screen, shaped like the cancellation detail contract
 * but loading an InvoiceDtlBean and recommitting a ReqApplyTicketBean. It adds a no-argument
 * getBaseData and a getConfigData that takes an id.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;

public interface TicketDetailContract {
    interface TicketDetailView extends BaseView {

        void setData(InvoiceDtlBean bean);

        void toastSuccessMsg(String msg);

        void toastFailMsg(String msg);
    }

    interface TicketDetailPresenterImp extends BasePresenter<TicketDetailView> {
        void getData(String businessId);

        void getBaseData();

        void withdrawData(String id);

        void deleteData(String id);

        void getConfigData(String id);

        void recommitData(ReqApplyTicketBean bean);
    }
}
