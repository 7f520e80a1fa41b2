/*
 * Drives the add-feedback screen: it loads the suggestion-type options, uploads chosen images and
 * submits the finished feedback, handing each server result back to the view. Each method starts
 * one asynchronous request whose HttpObserver is built from mView.getContext(), so mView must be
 * non-null when any of them is called. The three methods share no state with each other, and
 * results reach the view only through its callbacks.
 */
package com.lorneria.mine.presenter;

import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.SPUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpEncryptionResult;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.mine.bean.FeedBackBean;
import com.lorneria.mine.contract.FeedBackAddContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedBackAddPresenter extends BasePresenterImpl<FeedBackAddContract.FeedBackAddView> implements FeedBackAddContract.FeedBackAddPresenterImp {

    @Override
    public void getBaseData() {
        // The dictionary loader is asked for the SuggestTypeEnum entry, and the reply map is read
        // with the same key, so the view and the cache both receive whatever the map holds under
        // that key.
        DictionaryHandle.getDictionaries(new HttpObserver<>(mView.getContext(), new ResponseListener<Map<String, List<ValueLabelBean<Integer>>>>() {
            @Override
            public void onSuccess(int code, Map<String, List<ValueLabelBean<Integer>>> data, String msg) {
                mView.setBaseData(data.get("SuggestTypeEnum"));
                // The same list is also persisted with SPUtils under the key SuggestTypeEnum,
                // after the view has already been given it.
                SPUtils.putObject("SuggestTypeEnum",data.get("SuggestTypeEnum"));
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }), "SuggestTypeEnum", "SuggestTypeEnum");
    }

    @Override
    public void saveFeedBack(FeedBackBean feedBackBean) {
        // The whole bean is encrypted into the request body by RequestParamsFactory. The view gets
        // true or false plus the server message for either outcome, so it decides what to show.
        HttpUtil.postRequest(ApiStrategy.getApiService().feedBackAdd(RequestParamsFactory.getSYCEncryptionBody(feedBackBean)), new HttpObserver<>(mView.getContext(), new ResponseListener<HttpEncryptionResult>() {
            @Override
            public void onSuccess(int code, HttpEncryptionResult result, String msg) {
                mView.requestData(true, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                mView.requestData(false, msg);
            }
        }));
    }

    @Override
    public void uploadImgs(List<String> paths) {
        // On failure the message is toasted and the view still gets setUploadImg(null), so the
        // view must treat null as no uploaded images.
        HttpUtil.postUploadFiles(paths, new HttpObserver<>(mView.getContext(), new ResponseListener<ArrayList<FileBean>>() {
            @Override
            public void onSuccess(int code, ArrayList<FileBean> data, String msg) {
                mView.setUploadImg(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mView.setUploadImg(null);
            }
        }));
    }
}
