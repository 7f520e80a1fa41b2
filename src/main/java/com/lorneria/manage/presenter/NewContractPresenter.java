/*
 * Drives the add/edit contract screen: each method builds a request, posts it through HttpUtil
 * with an HttpObserver bound to the view's context, and sends the result to the view, a toast, or
 * the event bus. The detail and delete requests carry only an id in a body encrypted by
 * RequestParamsFactory, while save encrypts the whole ContractBean. Save and delete close the
 * current activity on success and post EventContractListMsg so subscribers can reload the contract
 * list. Every callback reads mView, so the view must still be attached when a response arrives.
 */
package com.lorneria.manage.presenter;

import android.text.TextUtils;

import com.base.base.BaseActivity;
import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.gson.GsonAdapter;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.manage.bean.ContractBean;
import com.lorneria.manage.contract.NewContractContract;
import com.lorneria.manage.event.EventContractListMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加-编辑合同
 */
public class NewContractPresenter extends BasePresenterImpl<NewContractContract.NewContractView>
        implements NewContractContract.NewContractPresenterImp {

    @Override             //请求合同详情
    public void getContractInfo(String contractId) {
        // The detail request carries just the id, wrapped in the same kind of encrypted body that
        // delete uses.
        Map<String, Object> orderMap = RequestParamsFactory.getMap();
        orderMap.put("id", contractId);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(orderMap);
        // On success the whole ContractBean goes straight to setData. On failure the base
        // presenter's showError receives the server message, unlike save, delete and upload, which
        // show a toast.
        HttpUtil.postRequest(ApiStrategy.getApiService().contractQuery(body), new HttpObserver<>(mView.getContext(),
                new ResponseListener<ContractBean>() {
                    @Override
                    public void onSuccess(int code, ContractBean object, String msg) {
                        mView.setData(object);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showError(msg);
                    }
                },true));
    }

    /**
     * Both dictionaries come back in one map, keyed by enum name. A failure shows the server
     * message; setBaseData is not called and the view keeps whatever options it had.
     */
    @Override
    public void getBaseData() {
        DictionaryHandle.getDictionaries(
                new HttpObserver<>(mView.getContext(), new ResponseListener<Map<String, List<ValueLabelBean<Integer>>>>() {
                    @Override
                    public void onSuccess(int code, Map<String, List<ValueLabelBean<Integer>>> object, String msg) {
                        mView.setBaseData(object);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                }), "UstaxContractTypeEnum", "UstaxContractStatusEnum");
    }

    @Override
    public void saveData(ContractBean data, boolean isShowDialog) {
        // The whole bean is serialized with the GsonAdapter value built for
        // ValueLabelBean<Integer> passed along, then encrypted like the id-only bodies.
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(data, GsonAdapter.getT(new TypeToken<ValueLabelBean<Integer>>(){}.getType()));
        // A null or empty id picks contractNew and any other id picks contractEdit, so a bean that
        // has no id yet is created and one that has an id is edited. When isShowDialog is true the
        // observer gets false; otherwise it gets null.
        HttpUtil.postRequest(TextUtils.isEmpty(data.getId()) ?
                ApiStrategy.getApiService().contractNew(body)
                : ApiStrategy.getApiService().contractEdit(body), new HttpObserver<Object>(mView.getContext(),
                new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object body, String msg) {
                        // Both callbacks hide the activity's dialog themselves, and only when the
                        // context is a BaseActivity, so the dialog closes whether the save
                        // succeeds or fails.
                        if (mView.getContext() instanceof BaseActivity) {
                            ((BaseActivity) mView.getContext()).hideDialog();
                        }
                        ToastUtils.show("保存成功");
                        // The screen is finished first, and then EventContractListMsg is posted;
                        // the message carries no data and only signals that the list changed.
                        ActivityUtils.finish(mView.getContext());
                        EventBus.getDefault().post(new EventContractListMsg());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView.getContext() instanceof BaseActivity) {
                            ((BaseActivity) mView.getContext()).hideDialog();
                        }
                        ToastUtils.show(msg);
                    }
                },isShowDialog?false:null));
    }

    @Override
    public void deleteData(String id) {
        Map<String, Object> orderMap = RequestParamsFactory.getMap();
        orderMap.put("id", id);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(orderMap);
        HttpUtil.postRequest(ApiStrategy.getApiService().contractDelete(body), new HttpObserver<Object>(mView.getContext(),
                new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object object, String msg) {
                        // As with save, success closes the screen and posts EventContractListMsg,
                        // but no dialog is hidden on this path.
                        ToastUtils.show("删除成功");
                        ActivityUtils.finish(mView.getContext());
                        EventBus.getDefault().post(new EventContractListMsg());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                },false));
    }

    @Override
    public void uploadImgs(List<String> imgPaths) {
        // The paths are handed to postUploadFiles together. setUploadImg gets the server's
        // FileBean list on success and null after the failure toast, so the view must accept null.
        HttpUtil.postUploadFiles(imgPaths, new HttpObserver<>(mView.getContext(),
                new ResponseListener<ArrayList<FileBean>>() {
                    @Override
                    public void onSuccess(int code, ArrayList<FileBean> list, String msg) {
                        mView.setUploadImg(list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                        mView.setUploadImg(null);
                    }
                }));
    }
}
