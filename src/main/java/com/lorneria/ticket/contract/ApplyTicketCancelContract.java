/*
 * Declares the view and presenter sides of an MVP pair. The presenter takes either an invoice id
 * or two amount strings. The view receives a list of TicketInfosBean or a BigDecimal cancel
 * amount.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.ticket.bean.TicketInfosBean;

import java.math.BigDecimal;
import java.util.List;

public interface ApplyTicketCancelContract {
    interface ApplyTicketCancelView extends BaseView {
        void setData(List<TicketInfosBean> dataList);

        void setCancelAmt(BigDecimal cancelAmt);
    }

    interface ApplyTicketCancelPresenterImp extends BasePresenter<ApplyTicketCancelView> {
        void getData(String invoiceId);

        /**
         * Both amounts arrive as strings, but the view's setter takes a BigDecimal, so any
         * conversion has to happen in the implementing class.
         */
        void getCancelAmt(String cancelItemAmt, String totalDebitAmount);
    }
}
