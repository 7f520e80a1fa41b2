/*
 * Presenter implementing EmailNewContract for its view, built on BasePresenterImpl.
 */
package com.lorneria.manage.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.manage.contract.EmailNewContract;

public class EmailNewPresenter extends BasePresenterImpl<EmailNewContract.EmailNewView> implements
        EmailNewContract.EmailNewPresenterImp {
    @Override
    public void getData(String id) {
    }
}
