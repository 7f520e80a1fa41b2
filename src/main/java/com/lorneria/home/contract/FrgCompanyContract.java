/*
 * Pairs a company-page presenter with its view: getData asks for one page by number, size, query
 * keys, sort field and isAsc, which the view takes as a PageBean, while both coop calls pair with
 * setCoopData.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.company.bean.CompanyBean;
import com.lorneria.home.bean.EntpCoopBean;
import com.widget.layout.PageBean;

import java.util.List;

public interface FrgCompanyContract {
	
	interface FrgCompanyPresenterImp extends BasePresenter<FrgCompanyView> {
		
		void getData(int pageNum, int pageSize, String queryKeys, String sortField, String isAsc);
		
		void getCoopData();
		
		void getCoopDataWithCallback();
	}
	
	interface FrgCompanyView extends BaseView {
		void setData(PageBean<CompanyBean> data, String total);
		
		void setCoopData(List<EntpCoopBean> data);
	}
	
}
