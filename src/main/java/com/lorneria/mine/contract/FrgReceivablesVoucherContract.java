/*
 * Declares the receivables voucher list presenter and view: two requests take a prebuilt okhttp
 * RequestBody, a third takes paging and filter values as separate arguments, and pages of
 * VoucherBean come back with a tag.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.manage.bean.VoucherBean;
import com.widget.layout.PageBean;

import okhttp3.RequestBody;

public interface FrgReceivablesVoucherContract {
    interface FrgReceivablesVoucherPresenterImp extends BasePresenter<FrgReceivablesVoucherView> {
        void getVoucherData(RequestBody body, String tag);

        void getSettlementListData(RequestBody body, String tag);
        void getData(int pageNum, String etType, String code, String name, int pageSize , int status,String stvrd);
    }

    interface FrgReceivablesVoucherView extends BaseView {

        void setData(PageBean<VoucherBean> pageBean, String tag);

    }
}
