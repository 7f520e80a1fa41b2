/*
 * Declares the MVP view and presenter for an apply screen. Presenter calls take an invoice id, a
 * creditNo, an invoice and business id pair, a request bean, or nothing. Results come back through
 * five view callbacks, one of which reports a failed apply with an int code and a message.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.ticket.bean.ApplyTicketConfigBean;
import com.lorneria.ticket.bean.ProvmentBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;

import java.util.List;

public interface ApplyTicketContract {
    interface ApplyTicketView extends BaseView {
        void setData(ApplyTicketConfigBean bean);

        void setCacheData(ReqApplyTicketBean bean);

        void setBaseData(List<ValueLabelBean<Integer>> dataList);

        void setEvidence(List<ProvmentBean> dataList);

        void handleApplyFail(int code, String msg);
    }

    interface ApplyTicketPresenterImp extends BasePresenter<ApplyTicketView> {
        void getData(String invoiceId);

        void getCacheData(String creditNo);

        void getEvidence(String invoiceId, String businessId);

        void getBaseData();

        /**
         * The parameter name creditNo stands as written, but the argument is a whole
         * ReqApplyTicketBean, the same type setCacheData hands to the view.
         */
        void saveData(ReqApplyTicketBean creditNo);
    }
}
