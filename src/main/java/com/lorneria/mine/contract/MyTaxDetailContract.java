/*
 * Pairs monthly and yearly lookups from one ReqMyTaxBean; months come back as RewardDtlBean
 * entries and years as YearRewardBean groups, each holding its own RewardDtlBean list.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.RewardDtlBean;
import com.lorneria.mine.bean.YearRewardBean;

import java.util.List;

public interface MyTaxDetailContract {
    interface MyTaxDetailPresenterImp extends BasePresenter<MyTaxDetailView> {
        void getMonthData(ReqMyTaxBean body);

        void getYearData(ReqMyTaxBean body);
    }

    interface MyTaxDetailView extends BaseView {
        void setMontData(List<RewardDtlBean> monthList);

        void setYearData(List<YearRewardBean> yearListList);
    }
}
