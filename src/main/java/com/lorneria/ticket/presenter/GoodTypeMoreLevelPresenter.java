/*
 * Browses a multi-level goods-type tree. An empty keyword loads the top level, a keyword runs a
 * search, and a chosen node loads the entries under its code. Every path feeds the parsed list to
 * the same setData. Every failure shows a toast of the message and then gives the view an empty
 * list. getTopDatas returns a new one-element list holding a fixed label.
 */
package com.lorneria.ticket.presenter;

import android.text.TextUtils;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpEncryptionResult;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.ticket.bean.GoodTypeMoreLevelBean;
import com.lorneria.ticket.contract.GoodTypeMoreLevelContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodTypeMoreLevelPresenter extends BasePresenterImpl<GoodTypeMoreLevelContract.GoodTypeMoreLevelView> implements GoodTypeMoreLevelContract.GoodTypeMoreLevelPresenterImp {

    @Override
    public void getData(String keywords) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // Only the endpoint and its parameters differ between the two branches, so one observer
        // below serves both.
        Observable<HttpEncryptionResult> io;
        // Null or empty keywords select the tree endpoint without a parentCode. For example, ""
        // sends {checkLastNode: 1} to goodTypeMoreLevel, while "pipe" sends {keywords: "pipe"} to
        // goodTypeSearch with no checkLastNode.
        if (TextUtils.isEmpty(keywords)) {
            map.put("checkLastNode", 1);
            io = ApiStrategy.getApiService().goodTypeMoreLevel(RequestParamsFactory.getSYCEncryptionBody(map));
        } else {
            map.put("keywords", keywords);
            io = ApiStrategy.getApiService().goodTypeSearch(RequestParamsFactory.getSYCEncryptionBody(map));
        }

        HttpUtil.postRequest(io, new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<GoodTypeMoreLevelBean>>() {

            @Override
            public void onSuccess(int code, ArrayList<GoodTypeMoreLevelBean> goodTypeMoreLevelBeans, String msg) {
                mView.setData(goodTypeMoreLevelBeans);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The toast comes first, then the empty list replaces whatever level the view was
                // showing.
                ToastUtils.show(msg);
                mView.setData(new ArrayList<GoodTypeMoreLevelBean>());
            }
        }));

    }

    @Override
    public void getData(GoodTypeMoreLevelBean goodTypeMoreLevelBean) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        // The selected node's code becomes parentCode, and checkLastNode is sent as in the
        // top-level case. The node must be non-null, because getCode is called on it directly.
        map.put("parentCode", goodTypeMoreLevelBean.getCode());
        map.put("checkLastNode", 1);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().goodTypeMoreLevel(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<GoodTypeMoreLevelBean>>() {
                    @Override
                    public void onSuccess(int code, ArrayList<GoodTypeMoreLevelBean> goodTypeMoreLevelBeans, String msg) {
                        mView.setData(goodTypeMoreLevelBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                        mView.setData(new ArrayList<GoodTypeMoreLevelBean>());

                    }
                }));
    }

    public List<String> getTopDatas() {
        // A new list is built on each call, so a caller can add entries without affecting later
        // calls.
        ArrayList<String> list = new ArrayList<>();
        list.add("全部");
        return list;
    }
}
