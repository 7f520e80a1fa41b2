/*
 * Declares argument-free calls only: the presenter's getData and getEntpDatas, and a view setData
 * with no parameters.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface ReceivablesManageContract {
    interface ReceivablesManagePresenterImp extends BasePresenter<ReceivablesManageView> {
        void getData();

        void getEntpDatas();
    }

    interface ReceivablesManageView extends BaseView {
        void setData();
    }
}
