/*
 * Searches goods types by keyword within one enterprise and hands the value/label pairs to the
 * view. On failure the view receives an empty list, followed by a toast of the server message.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.ticket.contract.GoodListContract;

import java.util.ArrayList;
import java.util.Map;

public class GoodListPresenter extends BasePresenterImpl<GoodListContract.GoodListView> implements GoodListContract.GoodListPresenterImp {

    @Override
    public void getData(String kes, String enterpriseId) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // The keyword and the enterprise id are both put unchanged, so an empty keyword is still
        // sent.
        map.put("keywords", kes);
        map.put("enterpriseId", enterpriseId);

        HttpUtil.postRequest(ApiStrategy.getApiService().goodTypeList(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<ValueLabelBean<String>>>() {
            @Override
            public void onSuccess(int code, ArrayList<ValueLabelBean<String>> list, String msg) {
                mView.setData(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Passing an empty list instead of leaving the view untouched clears any earlier
                // results before the message is shown.
                mView.setData(new ArrayList<ValueLabelBean<String>>());
                ToastUtils.show(msg);
            }
        }));
    }
}
