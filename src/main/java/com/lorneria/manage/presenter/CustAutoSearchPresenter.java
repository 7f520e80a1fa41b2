/*
 * Backs a customer-name search screen. getData fetches matching taxpayer names as suggestions.
 * checkCustName asks the server whether a name may be used and, if so, chains to getTaxpayerCode,
 * which looks up the identification number, posts an EventNewCustomerMsg and closes the screen.
 * The flow is therefore checkCustName, then getTaxpayerCode. A failed code lookup still posts the
 * event, carrying only the name.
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
import com.lorneria.manage.bean.RspTaxpayerBean;
import com.lorneria.manage.contract.CustAutoSearchContract;
import com.lorneria.manage.event.EventNewCustomerMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CustAutoSearchPresenter extends BasePresenterImpl<CustAutoSearchContract.CustAutoSearchView> implements
        CustAutoSearchContract.CustAutoSearchPresenterImp {
    @Override
    public void getData(final String name, int page, int size) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("clientName", name);

        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().queryTaxpayerName(requestBody), new HttpObserver<>(mView.getContext(), new ResponseListener<List<String>>() {
            @Override
            public void onSuccess(int code, List<String> o, String message) {
                mView.setData(o);
            }

            @Override
            public void onFailed(int code, String message) {
                // On error the view gets an empty list rather than null, and no toast is shown.
                mView.setData(new ArrayList<String>());
            }
        }));
    }

    @Override
    public void checkCustName(String name, String customerId, String contractId) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("clientName", name);
        map.put("customerId", customerId);
        // id is added only for a non-empty contractId; otherwise the map holds just clientName and
        // customerId.
        if (!TextUtils.isEmpty(contractId)) {
            map.put("id", contractId);
        }

        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().checkCustomerName(requestBody), new HttpObserver<>(mView.getContext(),
                new ResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(int code, Boolean o, String message) {
                        // Only a reply of true continues to getTaxpayerCode. A null or false reply
                        // counts as a duplicate name, toasts a duplicate-name prompt and stops the
                        // flow.
                        if (o != null && o) {
                            getTaxpayerCode(name);
                        } else {
                            ToastUtils.show("客户名输入重复");
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        ToastUtils.show(message);
                    }
                }, false, "保存中"));
    }

    @Override
    public void getTaxpayerCode(String name) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("clientName", name);

        RequestBody requestBody = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().queryTaxpayerCodeByName(requestBody), new HttpObserver<>(mView.getContext(), new ResponseListener<String>() {
            @Override
            public void onSuccess(int code, String o, String message) {
                EventNewCustomerMsg event = new EventNewCustomerMsg();
                // The returned string becomes the identification number; the name comes from the
                // outer parameter.
                RspTaxpayerBean bean = new RspTaxpayerBean(name);
                bean.setIdentificationNumber(o);
                event.setBean(bean);
                EventBus.getDefault().post(event);
                ActivityUtils.finish(mView.getContext());
            }

            @Override
            public void onFailed(int code, String message) {
                // The failure branch posts a bean with only the name set and shows no toast.
                EventNewCustomerMsg event = new EventNewCustomerMsg();
                event.setBean(new RspTaxpayerBean(name));
                EventBus.getDefault().post(event);
                ActivityUtils.finish(mView.getContext());
            }
        }, false, "保存中"));
    }
}
