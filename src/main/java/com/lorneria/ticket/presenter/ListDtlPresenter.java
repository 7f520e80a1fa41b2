/*
 * Binds ListDtlContract's view to BasePresenterImpl and adds no requests or state of its own.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.ticket.contract.ListDtlContract;

public class ListDtlPresenter extends BasePresenterImpl<ListDtlContract.ListDtlView>
        implements ListDtlContract.ListDtlPresenterImp {}
