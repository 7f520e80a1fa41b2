/*
 * Pairs a view with a no-argument setData and a presenter that loads, saves by name and credit
 * code, deletes, and applies by company id.
 */
package com.lorneria.company.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface NewCompanyContract {

    interface NewCompanyView extends BaseView {
        void setData();
    }

    interface NewCompanyPresenterImp extends BasePresenter<NewCompanyView> {
        void getData();

        void saveData(String companyName, String creditCode);

        void deleteData(String companyId);

        void goApply(String companyId,String tempCreditCode);
    }
}
