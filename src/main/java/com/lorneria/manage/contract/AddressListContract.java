/*
 * Pairs an address list view with its presenter: getData takes a page number, enterprise ID and
 * keyword, and setData hands the view one page of addresses.
 */
package com.lorneria.manage.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.manage.bean.AddressBean;
import com.widget.layout.PageBean;

public interface AddressListContract {

    interface AddressListView extends BaseView {
        void setData(PageBean<AddressBean> data);
    }

    interface AddressListPresenterImp extends BasePresenter<AddressListView> {
        void getData(int pageNum, String entpId, String keyword);
    }

}
