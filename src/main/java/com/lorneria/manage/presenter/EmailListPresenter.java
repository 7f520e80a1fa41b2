/*
 * Supplies the view with a fixed one-entry email list instead of querying the server; whatever
 * page number is given is passed straight back to setData with that same list.
 */
package com.lorneria.manage.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.manage.contract.EmailListContract;

import java.util.ArrayList;
import java.util.List;

public class EmailListPresenter extends BasePresenterImpl<EmailListContract.EmailListView> implements
        EmailListContract.EmailListPresenterImp {
    @Override
    public void getData(int page) {
        // 固定的邮箱列表
        List<String> list = new ArrayList<>();
        list.add("contact@mail.example");
        mView.setData(page, list);
    }
}
