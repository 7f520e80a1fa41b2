/*
 * Declares an MVP pair for a paged list of ProvmentBean records, loaded by page number, loan
 * number, a period range and a status filter.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.ticket.bean.ProvmentBean;
import com.widget.layout.PageBean;

public interface ProvmentListContract {
    interface ProvmentListView extends BaseView {
        void setData(PageBean<ProvmentBean> pageBeanPageBean, String isRefresh);
    }

    interface ProvmentListPresenterImp extends BasePresenter<ProvmentListView> {
        /**
         * isRefresh is a string that setData receives back with the page; softWareStatusList is
         * likewise one string, not a collection.
         */
        void getData(int pageNum, String loanNo, String periodFrom, String periodTo, String softWareStatusList, String isRefresh);
    }
}
