/*
 * Contract for an email list filtered by an int read flag; the view receives a read count and a
 * list of strings.
 */
package com.lorneria.manage.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

import java.util.List;

public interface EmailListContract {

    interface EmailListView extends BaseView {
        void setData(int readCount, List<String> data);
    }

    interface EmailListPresenterImp extends BasePresenter<EmailListView> {
        void getData(int isRead);
    }

}
