/*
 * Contract for paging customers under an enterprise and coop ID, filtered by keyword.
 */
package com.lorneria.manage.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.manage.bean.CustomerBean;
import com.widget.layout.PageBean;

public interface CustListByCoopIdContract {

    interface CustListByCoopIdView extends BaseView {

        /**
         * introFeeType goes into getData and appears again here, so the view receives the same
         * type alongside the page.
         */
        void setData(PageBean<CustomerBean> data, String introFeeType);

    }

    interface CustListByCoopIdPresenterImp extends BasePresenter<CustListByCoopIdView> {

        void getData(String entpId, String coopId, String keyword, int pageNum, int pageSize, String introFeeType);
    }

}
