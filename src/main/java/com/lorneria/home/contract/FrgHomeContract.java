/*
 * Pairs a home-screen presenter with its view: getHomeData, keyed by busyCseq, pairs with setData
 * taking an IndexDataBean, and getTicketData with setTicketData, while deleteCompany and
 * getCoopData have no matching view callback.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.home.bean.IndexDataBean;
import com.lorneria.ticket.bean.InvoiceListBean;

import java.util.List;

public interface FrgHomeContract {
	
	interface FrgHomePresenterImp extends BasePresenter<FrgHomeView> {
		void getHomeData(String busyCseq);
		
		void getTicketData();
		
		void deleteCompany(String corpId);
		
		void getCoopData();
	}
	
	interface FrgHomeView extends BaseView {
		
		void setData(IndexDataBean bean);
		
		void setTicketData(List<InvoiceListBean> tickets);
	}
	
}
