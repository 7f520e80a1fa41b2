/*
 * Pairs a view that receives an int parameter with a string list and a presenter that loads data
 * by int type.
 */
package com.lorneria.company.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

import java.util.List;

public interface FrgCompanyListContract {

    interface FrgCompanyListView extends BaseView {
        void setData(int param, List<String> list);
    }

    interface FrgCompanyListPresenterImp extends BasePresenter<FrgCompanyListView> {
        void getData(int type);
    }
}
