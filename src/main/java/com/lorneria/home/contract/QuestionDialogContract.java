/*
 * Same shape as the notification dialog: a presenter taking a String answer and an empty view.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface QuestionDialogContract {
	
	interface QuestionDialogPresenterImp extends BasePresenter<QuestionDialogView> {
		void answer(String answer);
	}
	
	interface QuestionDialogView extends BaseView {
	}
	
}
