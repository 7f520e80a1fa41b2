/*
 * Lets the user pick an industry and saves the choice to the user data. getData fetches the list,
 * filtered when a name is given, and passes it or null to the view. saveData sends the chosen
 * value through UserInfoHandle; on success it broadcasts a refresh event and closes the screen.
 * The two calls are independent, and saveData does not reuse the list loaded by getData.
 */
package com.lorneria.mine.presenter;

import android.text.TextUtils;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.mine.bean.IndustryListBean;
import com.lorneria.mine.contract.IndustryListContract;
import com.lorneria.mine.event.EventUserInfoMsg;
import com.lorneria.mine.handle.UserInfoHandle;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IndustryListPresenter extends BasePresenterImpl<IndustryListContract.IndustryListView> implements IndustryListContract.IndustryListPresenterImp {
    @Override
    public void getData(String industryName) {
        // A non-empty industryName is sent to the server to filter the list.
        Map<String, Object> map = RequestParamsFactory.getMap();
        if (!TextUtils.isEmpty(industryName)) {
            map.put("keywords", industryName);
        }
        HttpUtil.postRequest(ApiStrategy.getApiService().getIndustryList(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<IndustryListBean>>() {
            @Override
            public void onSuccess(int code, ArrayList<IndustryListBean> data, String msg) {
                mView.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The view is given null before the message is toasted, so it must accept a null
                // list.
                mView.setData(null);
                ToastUtils.show(msg);
            }
        }));
    }

    @Override
    public void saveData(String key, Map<String, Object> map) {
        // key and map pass through unchanged to UserInfoHandle, and false is handed to
        // HttpObserver as its third argument.
        UserInfoHandle.saveUserData(key, map, new HttpObserver<>(mView.getContext(), new ResponseListener() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                ToastUtils.show("修改成功");
                // The refresh event is posted on the default EventBus before this screen is
                // finished, so its subscribers are told of the change while the screen closes.
                EventBus.getDefault().post(new EventUserInfoMsg(EventUserInfoMsg.TYPE_REFRESH));
                ActivityUtils.finish(mView.getContext());
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure only the message is toasted, and the screen stays open.
                ToastUtils.show(msg);
            }
        }, false));
    }
}
