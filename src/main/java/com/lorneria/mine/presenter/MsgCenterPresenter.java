/*
 * Loads the paged message list for the message center and marks single messages as read on the
 * server. getData reports each page, or null after a toast, to the view with the caller's
 * requestFlag. msgRead sends its request without notifying the view.
 */
package com.lorneria.mine.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.LogUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpEncryptionResult;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.mine.bean.MsgListBean;
import com.lorneria.mine.contract.MsgCenterContract;
import com.widget.layout.PageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsgCenterPresenter extends BasePresenterImpl<MsgCenterContract.MsgCenterView> implements MsgCenterContract.MsgCenterPresenterImp {

    @Override
    public void getData(int current, int size, final String requestFlag) {
        // Only the paging values are sent; this list request carries no filter parameters.
        Map<String, Object> map = RequestParamsFactory.getPageMap(current, size);
        HttpUtil.postRequest(ApiStrategy.getApiService().getMsgList(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<MsgListBean>>() {
            @Override
            public void onSuccess(int code, PageBean<MsgListBean> data, String msg) {
                mView.setData(data, requestFlag);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mView.setData(null, requestFlag);
            }
        }));
    }

    @Override
    public void msgRead(String id) {
        // The endpoint takes an ids list, so the one id is wrapped in a new single-element list. A
        // null id is still added and sent as a list holding null.
        List<String> list = new ArrayList<>();
        list.add(id);
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("ids", list);
        HttpUtil.postRequest(ApiStrategy.getApiService().msgRead(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<HttpEncryptionResult>() {
            @Override
            public void onSuccess(int code, HttpEncryptionResult result, String msg) {
                // Both outcomes are only logged and the view is never told, so a failed mark-read
                // shows nothing to the user.
                LogUtils.v("onSuccess");
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.v("onFailed");
            }
        }));
    }
}
