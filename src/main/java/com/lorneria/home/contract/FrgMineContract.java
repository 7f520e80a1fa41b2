/*
 * Pairs a presenter whose getData takes no arguments with a view whose setData takes a single
 * MineBean.
 */
package com.lorneria.home.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.home.bean.MineBean;

public interface FrgMineContract {
	
	interface FrgMinePresenterImp extends BasePresenter<FrgMineView> {
		void getData();
	}
	
	interface FrgMineView extends BaseView {
		void setData(MineBean data);
	}
	
}
