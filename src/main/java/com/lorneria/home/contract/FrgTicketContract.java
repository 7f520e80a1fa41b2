/*
 * Pairs a ticket-page presenter with a view whose setter names mirror the fetch methods, with both
 * coop fetch variants sharing setCoopData.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.bean.ValueLabelWithChildBean;
import com.lorneria.home.bean.EntpCoopBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface FrgTicketContract {
	
	interface FrgTicketPresenterImp extends BasePresenter<FrgTicketView> {
		void getBaseData();
		
		void getNodeType();
		
		void getCoopData();
		
		void getCoopDataWithCallback();
	}
	
	interface FrgTicketView extends BaseView {
		/**
		 * Base data arrives keyed by String, each key mapping to a list of value-label options
		 * with Integer values.
		 */
		void setBaseData(Map<String, List<ValueLabelBean<Integer>>> data);
		
		void setNodeType(ArrayList<ValueLabelWithChildBean> data);
		
		void setCoopData(List<EntpCoopBean> data);
	}
	
}
