/*
 * Pairs a presenter whose getData takes no arguments with a view whose setData takes a list of
 * EntpCoopBean.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.home.bean.EntpCoopBean;

import java.util.List;

public interface CustListContract {
	
	interface CustListPresenterImp extends BasePresenter<CustListView> {
		void getData();
	}
	
	interface CustListView extends BaseView {
		void setData(List<EntpCoopBean> data);
	}
	
}
