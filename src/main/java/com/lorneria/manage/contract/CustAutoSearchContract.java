/*
 * Contract for customer-name auto-search: the presenter pages names by keyword, checks a customer
 * name and looks up a taxpayer code, while the view declares only a name-list callback.
 */
package com.lorneria.manage.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

import java.util.List;

public interface CustAutoSearchContract {

    interface CustAutoSearchView extends BaseView {
        void setData(List<String> names);
    }

    interface CustAutoSearchPresenterImp extends BasePresenter<CustAutoSearchView> {
        void getData(String keyword, int pageNum, int pageSize);

        void checkCustName(String entpId, String coopId, String customerName);

        void getTaxpayerCode(String custName);
    }

}
