/*
 * Declares an MVP view and presenter pair with no methods of their own, so both carry only what
 * BaseView and BasePresenter define.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface CheckListTicketAddContract {
    interface CheckListTicketAddView extends BaseView {
    }

    interface CheckListTicketAddPresenterImp extends BasePresenter<CheckListTicketAddView> {
    }
}
