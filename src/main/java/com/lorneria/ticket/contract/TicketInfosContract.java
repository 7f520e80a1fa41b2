/*
 * Declares an MVP pair whose single load call and single view update both take no arguments.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface TicketInfosContract {

    interface TicketInfosView extends BaseView {
        void setData();
    }

    interface TicketInfosPresenterImp extends BasePresenter<TicketInfosView> {
        void getData();
    }
}
