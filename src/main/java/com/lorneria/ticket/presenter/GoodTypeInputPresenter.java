/*
 * Looks up goods-type entries that match typed keywords and passes the plain string list to the
 * view. It posts to the same goodTypeList endpoint as GoodListPresenter, but sends only keywords,
 * with no enterprise id, and parses the reply as strings. A failure still updates the view.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.ticket.contract.GoodTypeInputContract;

import java.util.ArrayList;
import java.util.Map;

public class GoodTypeInputPresenter extends BasePresenterImpl<GoodTypeInputContract.GoodTypeInputView> implements GoodTypeInputContract.GoodTypeInputPresenterImp {

    @Override
    public void getData(String keywords, final int type, int subType) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // Only the keywords go into the request map.
        map.put("keywords", keywords);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().goodTypeList(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<String>>() {

                    @Override
                    public void onSuccess(int code, ArrayList<String> list, String msg) {
                        mView.setData(list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure becomes an empty list plus a toast, so the view drops its
                        // earlier matches instead of keeping them.
                        mView.setData(new ArrayList<String>());
                        ToastUtils.show(msg);
                    }
                }));

    }
}
