/*
 * Loads enterprise data for a given enterprise id through IndexHandle with type 1 and forwards it
 * to the view with the caller's flag. On failure the server message is shown and the view gets
 * null with the same flag.
 */
package com.lorneria.home.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.contract.EntpListContract;
import com.lorneria.home.handle.IndexHandle;

import java.util.List;

public class EntpListPresenter extends BasePresenterImpl<EntpListContract.EntpListView> implements EntpListContract.EntpListPresenterImp {
    @Override
    public void getData(String entpId, final String flag) {
        // This call passes the enterprise id ahead of type 1; the customer presenter uses an
        // overload that takes only the type.
        IndexHandle.getCoopAndEntpData(entpId, 1, new HttpObserver<List<EntpCoopBean>>(mView.getContext(), new ResponseListener<List<EntpCoopBean>>() {
            @Override
            public void onSuccess(int retCode, List<EntpCoopBean> data, String retMsg) {
                mView.setData(data, flag);
            }

            @Override
            public void onFailed(int retCode, String retMsg) {
                ToastUtils.show(retMsg);
                mView.setData(null, flag);
            }
        }));
    }

    @Override
    public void getData(String username, String phoneNum, String flag) {

    }
}
