/*
 * Adds nothing to its base class: getData is empty, so this presenter sends no requests.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.ticket.contract.TicketInfosContract;

public class TicketInfosPresenter extends BasePresenterImpl<TicketInfosContract.TicketInfosView>
        implements TicketInfosContract.TicketInfosPresenterImp {
    @Override
    public void getData() {

    }
}
