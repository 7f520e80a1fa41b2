/*
 * Declares the service procedure presenter with no methods of its own; all behaviour comes from
 * BasePresenterImpl.
 */
package com.lorneria.home.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.home.contract.ServiceProcedureContract;

public class ServiceProcedurePresenter extends BasePresenterImpl<ServiceProcedureContract.ServiceProcedureView> implements ServiceProcedureContract.ServiceProcedurePresenterImp {
}
