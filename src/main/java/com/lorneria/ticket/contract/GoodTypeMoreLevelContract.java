/*
 * Declares an MVP pair for a multi-level goods type list. The presenter overloads getData to load
 * either from a GoodTypeMoreLevelBean or from a keyword string. The view takes a list of that same
 * bean type.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.ticket.bean.GoodTypeMoreLevelBean;

import java.util.List;

public interface GoodTypeMoreLevelContract {

    interface GoodTypeMoreLevelView extends BaseView {
        void setData(List<GoodTypeMoreLevelBean> data);
    }

    interface GoodTypeMoreLevelPresenterImp extends BasePresenter<GoodTypeMoreLevelView> {
        void getData(GoodTypeMoreLevelBean bean);

        void getData(String keyword);
    }
}
