/*
 * Declares the tax reward presenter and view: a ReqMyTaxBean drives a total lookup, answered with
 * a TotalRewardBean, and a paged detail lookup, answered with a PageBean of RewardDtlBean carrying
 * the request's tag.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.RewardDtlBean;
import com.lorneria.mine.bean.TotalRewardBean;
import com.widget.layout.PageBean;

public interface MyTaxContract {
    interface MyTaxPresenterImp extends BasePresenter<MyTaxView> {
        void getData(ReqMyTaxBean reqMyTaxBean);

        void getPageData(int pageNum, int pageSize, ReqMyTaxBean reqMyTaxBean, String tag);

        void getBaseData();
    }

    interface MyTaxView extends BaseView {
        void setData(TotalRewardBean totalRewardBeans);

        void setPageData(PageBean<RewardDtlBean> rewardDtlBeans, String tag);
    }
}
