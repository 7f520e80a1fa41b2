/*
 * Pairs a startup presenter named for permissions, configs and base data with a view receiving
 * key-value config entries and permission-outcome callbacks.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface StartContract {
	
	interface StartPresenterImp extends BasePresenter<StartView> {
		
		void requestPermission();
		
		void configs();
		
		void getBaseData();
	}
	
	interface StartView extends BaseView {
		
		void setData();
		
		void handleConfig(String key, String value);
		
		void basePermissionCancel();

		void basePermissionReject();

		void noNotifyPermission();
	}
	
}
