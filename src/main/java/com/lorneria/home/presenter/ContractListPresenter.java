/*
 * Fetches the contract list for one enterprise and hands it to the view. getData builds a
 * parameter map, posts it to the contract list call, and passes the list, or null on failure, to
 * the view with the caller's flag returned unchanged.
 */
package com.lorneria.home.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.home.contract.ContractListContract;
import com.lorneria.manage.bean.ContractListBean;

import java.util.List;
import java.util.Map;

public class ContractListPresenter extends BasePresenterImpl<ContractListContract.ContractListView> implements ContractListContract.ContractListPresenterImp {
    @Override
    public void getData(String entpId, String queryType, Integer dataType, final String flag) {
        Map<String, Object> javabean = RequestParamsFactory.getMap();
        javabean.put("enterpriseId", entpId);
        javabean.put("keywords", queryType);
        // contractType is sent only when dataType is given; a null dataType leaves the key out of
        // the request rather than sending null.
        if (dataType != null) {
            javabean.put("contractType", dataType);
        }

        HttpUtil.postRequest(ApiStrategy.getApiService().contractList(RequestParamsFactory.getSYCEncryptionBody(javabean)), new HttpObserver<>(mView.getContext(),
                new ResponseListener<List<ContractListBean>>() {
                    @Override
                    public void onSuccess(int retCode, List<ContractListBean> data, String retMsg) {
                        mView.setData(data, flag);
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        // On failure the server message is shown, and the view still receives
                        // setData, with null and the same flag.
                        ToastUtils.show(retMsg);
                        mView.setData(null, flag);

                    }
                }));
    }
}
