/*
 * Binds the base presenter to the check-list ticket-add view and adds no requests of its own.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.ticket.contract.CheckListTicketAddContract;

public class CheckListTicketAddPresenter extends BasePresenterImpl<CheckListTicketAddContract.CheckListTicketAddView> implements CheckListTicketAddContract.CheckListTicketAddPresenterImp {


}
