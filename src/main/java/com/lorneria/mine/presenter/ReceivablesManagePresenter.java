/*
 * Thin presenter: getData asks the view to fill itself without any request, and getEntpDatas hands
 * IndexHandle.getCoopAndEntpData the value 1 and the view's context.
 */
package com.lorneria.mine.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.mine.contract.ReceivablesManageContract;

public class ReceivablesManagePresenter extends BasePresenterImpl<ReceivablesManageContract.ReceivablesManageView>
        implements ReceivablesManageContract.ReceivablesManagePresenterImp {

    @Override
    public void getData() {
        mView.setData();
    }

    @Override
    public void getEntpDatas() {
        IndexHandle.getCoopAndEntpData(1, mView.getContext());
    }
}
