/*
 * Loads, saves and deletes a single address. getData fetches an address by id into the view.
 * saveData validates through AddressHandle.verifyData, then creates or updates depending on
 * whether the bean already has an id. deleteData removes an address by id and then tells the view.
 * A successful save posts an EventAddrListMsg and finishes the screen's activity.
 */
package com.lorneria.manage.presenter;

import android.text.TextUtils;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.manage.bean.AddressBean;
import com.lorneria.manage.contract.AddressNewContract;
import com.lorneria.manage.event.EventAddrListMsg;
import com.lorneria.manage.handle.AddressHandle;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AddressNewPresenter extends BasePresenterImpl<AddressNewContract.AddressNewView> implements
        AddressNewContract.AddressNewPresenterImp {
    @Override
    public void getData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id", id);

        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().addressQuery(requestBody), new HttpObserver<>(mView.getContext(), new ResponseListener<AddressBean>() {
            @Override
            public void onSuccess(int code, AddressBean o, String message) {
                mView.setData(o);
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
                // showError comes from the base presenter; setData is not called on failure.
                showError();
            }
        }, true));
    }

    @Override
    public void saveData(AddressBean addressBean) {
        // verifyData has already toasted a prompt on failure, so returning here sends no request
        // and shows nothing more.
        boolean flag = AddressHandle.verifyData(addressBean);
        if(!flag){
            return;
        }

        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(addressBean);
        // An empty or null id means a new address, sent to addressNew; any other id goes to
        // addressEdit. Both use the same encrypted body built from the whole bean.
        HttpUtil.postRequest(TextUtils.isEmpty(addressBean.getId()) ? ApiStrategy.getApiService().addressNew(requestBody) :
                ApiStrategy.getApiService().addressEdit(requestBody), new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int code, Object o, String message) {
                // The event is posted before the activity finishes, with type left at 0, which is
                // TYPE_REFRESH.
                EventBus.getDefault().post(new EventAddrListMsg());
                ToastUtils.show("保存成功");
                ActivityUtils.finish(mView.getContext());
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        }, false));
    }

    @Override
    public void deleteData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id", id);

        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().addressDelete(requestBody), new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int code, Object o, String message) {
                // deleteSuccess runs only after the server accepts the delete; on failure the view
                // gets nothing beyond the toast.
                mView.deleteSuccess();
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        }, false));

    }
}
