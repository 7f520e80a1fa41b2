/*
 * Declares an MVP pair for a contract detail screen. The presenter takes an agencyRelateId string,
 * and the view receives one ContractBean from the manage package.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.manage.bean.ContractBean;

public interface ContractDetailContract {
    interface ContractDetailView extends BaseView {
        void setData(ContractBean bean);
    }

    interface ContractDetailPresenterImp extends BasePresenter<ContractDetailView> {
        void getData(String agencyRelateId);
    }
}
