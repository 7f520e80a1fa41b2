/*
 * Pairs the index presenter's version check, permission request and base-data fetch with view
 * callbacks that take no arguments.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface IndexContract {
	
	interface IndexPresenterImp extends BasePresenter<IndexView> {
		void checkVersion();
		
		void requestPermission();
		
		void getHomeBaseData();
	}
	
	interface IndexView extends BaseView {
		void checkVersionFinish();
		
		void setData();
	}
	
}
