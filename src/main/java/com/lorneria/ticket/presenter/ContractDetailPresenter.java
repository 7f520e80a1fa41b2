/*
 * Loads one contract by id and hands the parsed ContractBean to the detail view. A server failure
 * goes to the inherited showError instead of to a view callback.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.manage.bean.ContractBean;
import com.lorneria.ticket.contract.ContractDetailContract;

import java.util.Map;

public class ContractDetailPresenter extends BasePresenterImpl<ContractDetailContract.ContractDetailView> implements ContractDetailContract.ContractDetailPresenterImp {

    @Override
    public void getData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // The id is sent unchanged under the key "id". No emptiness check is made, so a null id is
        // still posted.
        map.put("id", id);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().contractQuery(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<ContractBean>() {
                    @Override
                    public void onSuccess(int code, ContractBean contractBean, String msg) {
                        mView.setData(contractBean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showError(msg);
                    }
                }, true));
    }
}
