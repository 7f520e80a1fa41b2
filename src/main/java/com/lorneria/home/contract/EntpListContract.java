/*
 * Pairs a presenter with two getData filter overloads and a view that receives the results.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

import java.util.List;

public interface EntpListContract {
	
	interface EntpListPresenterImp extends BasePresenter<EntpListView> {
		void getData(String matchStatus, String userType);
		
		void getData(String userType, String taxPayType, String applyType);
	}
	
	interface EntpListView extends BaseView {
		/**
		 * The list is raw, so its element type is unchecked here.
		 */
		void setData(List data, String total);
	}
	
}
