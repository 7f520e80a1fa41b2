/*
 * Declares an MVP pair whose load call and view update both take no arguments, so any data must
 * move through the implementing classes.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface GoodTypeListContract {

    interface GoodTypeListView extends BaseView {
        void setData();
    }

    interface GoodTypeListPresenterImp extends BasePresenter<GoodTypeListView> {
        void getData();
    }
}
