/*
 * Drives the add/edit customer screen: detail, save and delete requests are encrypted by
 * RequestParamsFactory and posted through HttpUtil, and their results go to the view, a toast, or
 * the finishing activity. The purchaser taxpayer type dictionary is parsed from a loosely typed
 * response and stored through SPUtils under CustomerTaxInfoView.SP_TAXPALYER_TYPE. That stored
 * value then decides whether a later dictionary failure is shown as an error. Save and delete post
 * EventCustListMsg so subscribers can reload the customer list. Every callback reads mView, so the
 * view must be attached when responses arrive.
 */
package com.lorneria.manage.presenter;

import android.text.TextUtils;

import com.base.base.BaseActivity;
import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.LogUtils;
import com.base.utils.SPUtils;
import com.base.utils.toast.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.gson.GsonAdapter;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.manage.bean.CustomerBean;
import com.lorneria.manage.contract.NewCustomerContract;
import com.lorneria.manage.event.EventCustListMsg;
import com.lorneria.manage.view.CustomerTaxInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加-编辑客户
 */
public class NewCustomerPresenter extends BasePresenterImpl<NewCustomerContract.NewCustomerView>
        implements NewCustomerContract.NewCustomerPresenterImp {

    @Override
    public void getBaseData() {                        //请求购方纳税人类型
        // The response arrives as a plain Object, so onSuccess converts it itself instead of
        // relying on the observer's generic type.
        DictionaryHandle.getDictionary("PurchaserTaxpayerTypeEnum",
                new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object object, String msg) {
                        if(object != null) {

                            // Round-trips the object through Gson into org.json so the key can be
                            // tested. For example, a map from PurchaserTaxpayerTypeEnum to a list
                            // becomes {"PurchaserTaxpayerTypeEnum":[...]}, and the array under
                            // that key is re-read as ValueLabelBean<Integer> items.
                            Gson gson = new Gson();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(gson.toJson(object));
                                if(jsonObject.has("PurchaserTaxpayerTypeEnum")) {
                                    String json = jsonObject.optJSONArray("PurchaserTaxpayerTypeEnum").toString();
                                    ArrayList<ValueLabelBean<Integer>> autoWaterStatusList = gson.fromJson(json, new TypeToken<ArrayList<ValueLabelBean<Integer>>>(){}.getType());
                                    // What gets stored is the raw JSON string, not the parsed
                                    // list, and it is written before the view is updated.
                                    SPUtils.putObject(CustomerTaxInfoView.SP_TAXPALYER_TYPE, json);       //缓存购方纳税人类型
                                    mView.setBaseData(autoWaterStatusList);
                                    // This return keeps the fall-through failure call below from
                                    // running after a good parse.
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached when the object is null, the key is absent, or parsing throws.
                        // It reuses onFailed with code -1, so all three cases go through the same
                        // stored-value check.
                        onFailed(-1,"数据解析失败");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtils.e(msg);                          //没有缓存的纳税人类型时显示错误
                        // When any string is already stored, the failure is only logged, and
                        // neither showError nor setBaseData is called.
                        if (TextUtils.isEmpty(SPUtils.getString(CustomerTaxInfoView.SP_TAXPALYER_TYPE))){
                            showError();
                        }

                    }
                })
        );
    }

    @Override
    public void getCustomerInfo(String customerId) {           //请求客户详情
        Map<String, Object> orderMap = RequestParamsFactory.getMap();
        orderMap.put("id", customerId);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(orderMap);
        // Here showError receives the server message, whereas the dictionary failure calls the
        // no-argument form.
        HttpUtil.postRequest(ApiStrategy.getApiService().customerQuery(body), new HttpObserver<>(mView.getContext(),
                new ResponseListener<CustomerBean>() {
                    @Override
                    public void onSuccess(int code, CustomerBean object, String msg) {
                        mView.setCustomerInfo(object);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showError(msg);
                    }
                },true));
    }

    @Override
    public void saveData(CustomerBean data, boolean isShowDialog) {
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(data, GsonAdapter.getT(new TypeToken<ValueLabelBean<Integer>>(){}.getType()));
        // A null or empty id sends cutomerNew and any other id sends cutomerEdit. An isShowDialog
        // of true passes false to the observer, and false passes null.
        HttpUtil.postRequest(TextUtils.isEmpty(data.getId()) ?
                ApiStrategy.getApiService().cutomerNew(body)
                : ApiStrategy.getApiService().cutomerEdit(body), new HttpObserver<Object>(mView.getContext(),
                new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object body, String msg) {
                        // The dialog is hidden in both callbacks, and only when the context is a
                        // BaseActivity.
                        if (mView.getContext() instanceof BaseActivity) {
                            ((BaseActivity) mView.getContext()).hideDialog();
                        }
                        // Here the list event is posted before the toast and before the screen
                        // finishes.
                        EventBus.getDefault().post(new EventCustListMsg());
                        ToastUtils.show("保存成功");
                        ActivityUtils.finish(mView.getContext());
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

    public void deleteData(String id){                            //删除客户
        Map<String, Object> orderMap = RequestParamsFactory.getMap();
        orderMap.put("id", id);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(orderMap);
        HttpUtil.postRequest(ApiStrategy.getApiService().customerDelete(body), new HttpObserver<Object>(mView.getContext(),
                new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object object, String msg) {
                        // Success notifies subscribers, closes the screen, and then shows the
                        // toast. Failure only shows a toast, and the screen stays open.
                        EventBus.getDefault().post(new EventCustListMsg());
                        ActivityUtils.finish(mView.getContext());
                        ToastUtils.show("删除成功");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        ToastUtils.show(msg);
                    }
                },false));
    }

    @Override
    public void uploadImgs(List<String> imgPaths) {              //上传图片
        // setUploadImg receives the uploaded FileBean list, or null after the failure toast, so
        // the view must accept null.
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
