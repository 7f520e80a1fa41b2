/*
 * Declares an MVP pair whose presenter has two no-argument loads. Its view takes two
 * integer-valued ValueLabelBean lists through setBaseData and setBaseDisData, plus an
 * argument-free setData.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

public interface TicketInfoNewContract {

    interface TicketInfoNewView extends BaseView {
        void setData();

        void setBaseData(List<ValueLabelBean<Integer>> data);

        void setBaseDisData(List<ValueLabelBean<Integer>> data);
    }

    interface TicketInfoNewPresenterImp extends BasePresenter<TicketInfoNewView> {
        void getData();

        void getBaseData();
    }
}
