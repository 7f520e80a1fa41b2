/*
 * Pairs a presenter whose getData takes no arguments with a view whose setData receives a list of
 * IntroductionBean entries.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.home.bean.IntroductionBean;

import java.util.List;

public interface IntroductionContract {
	
	interface IntroductionPresenterImp extends BasePresenter<IntroductionView> {
		void getData();
	}
	
	interface IntroductionView extends BaseView {
		void setData(List<IntroductionBean> data);
	}
	
}
