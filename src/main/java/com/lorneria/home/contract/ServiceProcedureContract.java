/*
 * Pairs a presenter and a view that add no methods beyond BasePresenter and BaseView.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface ServiceProcedureContract {
	
	interface ServiceProcedurePresenterImp extends BasePresenter<ServiceProcedureView> {
	}
	
	interface ServiceProcedureView extends BaseView {
	}
	
}
