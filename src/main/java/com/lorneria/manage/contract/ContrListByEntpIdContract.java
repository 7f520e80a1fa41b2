/*
 * Contract for paging one enterprise's contracts: the presenter gets the enterprise ID, keyword,
 * page number, page size and a coop ID, and the view gets a page plus the enterprise name.
 */
package com.lorneria.manage.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.manage.bean.ContractListBean;
import com.widget.layout.PageBean;

public interface ContrListByEntpIdContract {

    interface ContrListByEntpIdView extends BaseView {

        void setData(PageBean<ContractListBean> data, String entpName);

    }

    interface ContrListByEntpIdPresenterImp extends BasePresenter<ContrListByEntpIdView> {

        void getData(String entpId, String keyword, int pageNum, int pageSize, String coopId);
    }

}
