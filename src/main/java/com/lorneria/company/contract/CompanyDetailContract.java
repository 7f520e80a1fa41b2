/*
 * Pairs a view that receives a CompanyDetailBean with a presenter, typed to that view, that loads
 * data for one company id.
 */
package com.lorneria.company.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.company.bean.CompanyDetailBean;

public interface CompanyDetailContract {

    interface CompanyDetailView extends BaseView {
        void setData(CompanyDetailBean companyDetailBean);
    }

    interface CompanyDetailPresenterImp extends BasePresenter<CompanyDetailView> {
        void getData(String companyId);
    }
}
