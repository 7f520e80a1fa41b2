/*
 * Pairs a presenter taking a date range, match status and keyword with a view that receives
 * ContractListBean rows plus a String total.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.manage.bean.ContractListBean;

import java.util.List;

public interface ContractListContract {
	
	interface ContractListPresenterImp extends BasePresenter<ContractListView> {
		void getData(String beginDate, String endDate, Integer matchStatus, String keyword);
	}
	
	interface ContractListView extends BaseView {
		void setData(List<ContractListBean> data, String total);
	}
	
}
