/*
 * Declares an MVP view and presenter pair with no methods beyond those BaseView and BasePresenter
 * define.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface TicketEmailContract {
    interface TicketEmailView extends BaseView {
    }

    interface TicketEmailPresenterImp extends BasePresenter<TicketEmailView> {
    }
}
