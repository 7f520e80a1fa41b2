/*
 * Backs the feedback detail screen: it fetches one feedback record by id, resolves stored file ids
 * into FileBean records and submits a rating for a reply. Each method packs its arguments into a
 * map from RequestParamsFactory, encrypts that map into the request body and posts it. It then
 * reports back through a view callback or a toast. The three requests are independent and share no
 * state, but each reads mView.getContext() when it is sent.
 */
package com.lorneria.mine.presenter;

import android.text.TextUtils;

import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.mine.bean.FeedBackBean;
import com.lorneria.mine.contract.FeedBackDetailContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FeedBackDetailPresenter extends BasePresenterImpl<FeedBackDetailContract.FeedBackDetailView> implements FeedBackDetailContract.FeedBackDetailPresenterImp {

    @Override
    public void getFileUrlsFromIds(final String key, List<String> ids) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("ids", ids);
        HttpUtil.postRequest(ApiStrategy.getApiService().getFilesInfoByIds(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<FileBean>>() {
            @Override
            public void onSuccess(int code, ArrayList<FileBean> data, String msg) {
                // The key is never sent to the server. It is handed back with the files so a view
                // that resolves several id groups can tell which result belongs to which.
                mView.onGetSuccess(key, data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures never reach the view, and only a non-empty message is toasted.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
            }

        }));
    }

    @Override
    public void applyMark(String answerId, ValueLabelBean<Integer> markGrade) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("answerId",answerId);
        // The whole ValueLabelBean object goes into the map, not a single field of it.
        map.put("markGrade",markGrade);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().feedBackReplyMark(body), new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                // Success carries nothing the view reads; applySuccess is the only signal, while a
                // failure is only toasted.
                mView.applySuccess();
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
            }
        }));
    }

    @Override
    public void getData(String id) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("id",id);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().feedBackInfo(body), new HttpObserver<>(mView.getContext(), new ResponseListener<FeedBackBean>() {
            @Override
            public void onSuccess(int code, FeedBackBean data, String msg) {
                mView.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the view gets null first and the message is toasted after, so the
                // view must handle a null record.
                mView.setData(null);
                ToastUtils.show(msg);
            }
        }));
    }
}
