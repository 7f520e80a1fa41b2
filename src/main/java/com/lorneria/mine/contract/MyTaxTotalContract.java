/*
 * Pairs a single ReqMyTaxBean request with a view that receives the answer as a list of
 * TaxTotalBean.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.TaxTotalBean;

import java.util.List;

public interface MyTaxTotalContract {
    interface MyTaxTotalPresenterImp extends BasePresenter<MyTaxTotalView> {
        void getData(ReqMyTaxBean body);
    }

    interface MyTaxTotalView extends BaseView {
        void setData(List<TaxTotalBean> taxTotalBeans);
    }
}
