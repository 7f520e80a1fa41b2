/*
 * Sends requests to create a company, to apply to establish one, and to delete one. Each request
 * builds a parameter map, encrypts it with getSYCEncryptionBody and posts it through HttpUtil. The
 * three success paths share one sequence: post an EventIndexCompMsg of TYPE_REFRESH on the default
 * EventBus, show a fixed success toast, then hand the view's context to ActivityUtils.finish.
 * Failures only toast the server message and leave the view as it is. getData does nothing.
 */
package com.lorneria.company.presenter;

import android.text.TextUtils;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.company.contract.NewCompanyContract;
import com.lorneria.home.event.EventIndexCompMsg;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewCompanyPresenter extends BasePresenterImpl<NewCompanyContract.NewCompanyView> implements NewCompanyContract.NewCompanyPresenterImp {

    @Override
    public void getData() {

    }

    @Override
    public void saveData(String companyId, String companyName) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // TextUtils.isEmpty is true for both null and "", so in either case the "customerId" key
        // is left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(companyId)){
            // The company id travels under the key "customerId" here, while goApply sends it as
            // "companyId".
            map.put("customerId", companyId);
        }
        map.put("companyName", companyName);
        // The listener is a raw type, so data arrives as Object and is not used.
        HttpUtil.postRequest(ApiStrategy.getApiService().companyNew(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener() {
            @Override
            public void onSuccess(int resultCode, Object data, String message) {
                EventIndexCompMsg eventMsg = new EventIndexCompMsg();
                eventMsg.setType(EventIndexCompMsg.TYPE_REFRESH);
                // The refresh event is posted before ActivityUtils.finish is called, so
                // subscribers hear of the change while the view's context is still in place.
                EventBus.getDefault().post(eventMsg);

                ToastUtils.show("新建公司成功");
                ActivityUtils.finish(mView.getContext());
            }

            @Override
            public void onFailed(int resultCode, String message) {
                ToastUtils.show(message);
            }
        }, false));
    }

    @Override
    public void goApply(String companyId, String companyName) {
        Map<String, Object> params = RequestParamsFactory.getMap();
        params.put("companyName", companyName);
        // Unlike in saveData, the company id is put into the map with no emptiness check.
        params.put("companyId", companyId);
        HttpUtil.postRequest(ApiStrategy.getApiService().companyEstablish(RequestParamsFactory.getSYCEncryptionBody(params)), new HttpObserver<>(mView.getContext(), new ResponseListener() {
            @Override
            public void onSuccess(int resultCode, Object data, String message) {
                EventIndexCompMsg eventMsg = new EventIndexCompMsg();
                eventMsg.setType(EventIndexCompMsg.TYPE_REFRESH);
                EventBus.getDefault().post(eventMsg);

                ToastUtils.show("申请成立公司成功");
                ActivityUtils.finish(mView.getContext());
            }

            @Override
            public void onFailed(int resultCode, String message) {
                ToastUtils.show(message);
            }
        }, false));
    }

    @Override
    public void deleteData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // The record to delete is identified by the "id" key.
        map.put("id", id);
        HttpUtil.postRequest(ApiStrategy.getApiService().companyDelete(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener() {
            @Override
            public void onSuccess(int resultCode, Object data, String message) {
                EventIndexCompMsg eventMsg = new EventIndexCompMsg();
                eventMsg.setType(EventIndexCompMsg.TYPE_REFRESH);
                EventBus.getDefault().post(eventMsg);

                ToastUtils.show("删除公司成功");
                ActivityUtils.finish(mView.getContext());
            }

            @Override
            public void onFailed(int resultCode, String message) {
                ToastUtils.show(message);
            }
        }, false));
    }
}
