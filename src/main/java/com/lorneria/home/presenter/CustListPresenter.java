/*
 * Loads the customer list through IndexHandle with service type 2 and forwards it to the view.
 * When the request fails, it shows the server message and passes null instead.
 */
package com.lorneria.home.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.contract.CustListContract;
import com.lorneria.home.handle.IndexHandle;

import java.util.List;

public class CustListPresenter extends BasePresenterImpl<CustListContract.CustListView> implements CustListContract.CustListPresenterImp {
    @Override
    public void getData() {
        //客户数据，这里服务类型默认为2
        IndexHandle.getCoopAndEntpData(2, new HttpObserver<List<EntpCoopBean>>(mView.getContext(), new ResponseListener<List<EntpCoopBean>>() {
            @Override
            public void onSuccess(int retCode, List<EntpCoopBean> data, String retMsg) {
                mView.setData(data);
            }

            @Override
            public void onFailed(int retCode, String retMsg) {
                ToastUtils.show(retMsg);
                // Failure still goes through setData, with null, so the view handles both outcomes
                // through one method.
                mView.setData(null);
            }
        }));


    }

}
