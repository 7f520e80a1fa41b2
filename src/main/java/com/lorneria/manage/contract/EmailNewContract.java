/*
 * Contract for loading one email by ID; the view's setData carries no data in its signature.
 */
package com.lorneria.manage.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

public interface EmailNewContract {

    interface EmailNewView extends BaseView {
        void setData();
    }

    interface EmailNewPresenterImp extends BasePresenter<EmailNewView> {
        void getData(String id);
    }

}
