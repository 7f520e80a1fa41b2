/*
 * Declares a paged RewardDtlBean query built from page number, page size, a ReqMyTaxBean and a
 * kjqj string, which the view receives again alongside each page.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.RewardDtlBean;
import com.widget.layout.PageBean;

public interface MyTaxNowContract {
    interface MyTaxNowPresenterImp extends BasePresenter<MyTaxNowView> {
        void getData(int pageNum, int pageSize, ReqMyTaxBean reqMyTaxBean, String kjqj);
    }

    interface MyTaxNowView extends BaseView {
        void setData(PageBean<RewardDtlBean> rewardDtlBeans, String kjqj);
    }
}
