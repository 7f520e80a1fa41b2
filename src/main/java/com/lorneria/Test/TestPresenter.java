/*
 * Sends a login request and reports failures to the attached TestView. getData builds a parameter
 * map, serializes it with Gson into a JSON request body, and posts it through the API service's
 * login call. On success it only logs the returned data; on failure it calls showError and passes
 * the code joined with the message to setData.
 */
package com.lorneria.Test;

import android.util.Log;

import com.base.mvp.base.BasePresenterImpl;
import com.google.gson.Gson;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TestPresenter extends BasePresenterImpl<TestView> {

    /**
     * Reads mView.getContext() while building the observer, so a view must be attached before this
     * is called.
     */
    void getData() {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("loginType", "1");
        map.put("username", "13800000000");
        map.put("password", "PASSWORD_PLACEHOLDER");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        HttpUtil.postRequest(ApiStrategy.getApiService().login(body), new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int status, Object data, String msg) {
                Log.e("response", data + "");
            }

            @Override
            public void onFailed(int code, String msg) {
                showError();
                // The code and message are joined with no separator, so for example 500 and
                // "error" become "500error".
                mView.setData(code + msg);
            }
        }, true));
    }
}
