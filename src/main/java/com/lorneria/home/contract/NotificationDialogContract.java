/*
 * Pairs a presenter that accepts a single String answer with a view adding nothing beyond
 * BaseView.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface NotificationDialogContract {
	
	interface NotificationDialogPresenterImp extends BasePresenter<NotificationDialogView> {
		void answer(String answer);
	}
	
	interface NotificationDialogView extends BaseView {
	}
	
}
