/*
 * Binds the base presenter to the goods-type list view. Its getData has an empty body and sends no
 * request.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.lorneria.ticket.contract.GoodTypeListContract;

public class GoodTypeListPresenter extends BasePresenterImpl<GoodTypeListContract.GoodTypeListView> implements GoodTypeListContract.GoodTypeListPresenterImp {

    @Override
    public void getData() {
    }
}
