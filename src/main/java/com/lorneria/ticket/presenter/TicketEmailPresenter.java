/*
 * Binds TicketEmailContract's view to BasePresenterImpl and adds no requests, state or behaviour
 * of its own.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.ticket.contract.TicketEmailContract;

public class TicketEmailPresenter extends BasePresenterImpl<TicketEmailContract.TicketEmailView>
        implements TicketEmailContract.TicketEmailPresenterImp {}
