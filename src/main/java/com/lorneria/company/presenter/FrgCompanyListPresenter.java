/*
 * Builds a fixed page of ten placeholder strings for the requested page number and passes them to
 * the view at once, with no network request.
 */
package com.lorneria.company.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.company.contract.FrgCompanyListContract;

import java.util.ArrayList;
import java.util.List;

public class FrgCompanyListPresenter extends BasePresenterImpl<FrgCompanyListContract.FrgCompanyListView> implements FrgCompanyListContract.FrgCompanyListPresenterImp {
    @Override
    public void getData(int page) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++){
            // For page 2 this yields "页码：2-----内容：0" through "页码：2-----内容：9".
            data.add("页码：" + page + "-----内容：" + i);
        }
        mView.setData(page,data);

    }
}
