/*
 * Drives the apply-for-invoice screen. It loads the form configuration, a cached request, the
 * invoice-type dictionaries and the evidence list, then submits the completed request. Each fetch
 * posts a parameter map through HttpUtil and pushes the parsed result into one view setter, so the
 * view combines the pieces. The fetches do not depend on one another. A successful submit
 * broadcasts an EventIndexHomeMsg and finishes the current activity. A failed submit goes back to
 * the view together with its code.
 */
package com.lorneria.ticket.presenter;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ActivityUtils;
import com.base.utils.SPUtils;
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
import com.lorneria.home.event.EventIndexHomeMsg;
import com.lorneria.ticket.bean.ApplyTicketConfigBean;
import com.lorneria.ticket.bean.ProvmentBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.lorneria.ticket.contract.ApplyTicketContract;
import com.widget.layout.PageBean;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApplyTicketPresenter extends BasePresenterImpl<ApplyTicketContract.ApplyTicketView> implements ApplyTicketContract.ApplyTicketPresenterImp {

    @Override
    public void getData(String entpId) {
        // Requests the invoice configuration for one enterprise. Errors go to the inherited
        // showError rather than to a view callback.
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("entpId", entpId);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().getApplyTicketConfig(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<ApplyTicketConfigBean>() {
                    @Override
                    public void onSuccess(int code, ApplyTicketConfigBean applyTicketConfigBean, String msg) {
                        mView.setData(applyTicketConfigBean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showError(msg);
                    }
                }, true));
    }

    @Override
    public void getCacheData(String entpId) {
        // Sends the same entpId parameter as getData, but to the cache endpoint. The returned
        // request bean goes to setCacheData.
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("entpId", entpId);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().getApplyTicketCache(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<ReqApplyTicketBean>() {
                    @Override
                    public void onSuccess(int code, ReqApplyTicketBean applyTicketBean, String msg) {
                        mView.setCacheData(applyTicketBean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showError(msg);
                    }
                }));


    }

    @Override
    public void getBaseData() {
        // One dictionary call fetches both keys. The "InvoiceTypeEnum" list goes straight to the
        // view. The "InvoiceSetTypeEnum" list is written to SPUtils under a key equal to its
        // dictionary name, so it can be read later without a new request.
        DictionaryHandle.getDictionaries(new HttpObserver<>(mView.getContext(), new ResponseListener<Map<String, List<ValueLabelBean<Integer>>>>() {
            @Override
            public void onSuccess(int code, Map<String, List<ValueLabelBean<Integer>>> map, String msg) {
                mView.setBaseData(map.get("InvoiceTypeEnum"));
                SPUtils.putObject("InvoiceSetTypeEnum", map.get("InvoiceSetTypeEnum"));
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }), "InvoiceTypeEnum", "InvoiceSetTypeEnum");
    }

    @Override
    public void saveData(ReqApplyTicketBean reqApplyTicketBean) {
        // Unlike the other calls, the whole request bean is serialised rather than a map. A
        // GsonAdapter obtained for the ValueLabelBean<Integer> type is passed along with it, so
        // fields of that type are converted by that adapter.
        HttpUtil.postRequest(
                ApiStrategy.getApiService()
                        .applyTicket(RequestParamsFactory.getSYCEncryptionBody(reqApplyTicketBean, GsonAdapter.getT(new TypeToken<ValueLabelBean<Integer>>() {
                        }.getType()))),
                new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
                    @Override
                    public void onSuccess(int code, Object o, String msg) {
                        // Shows a fixed toast and posts EventIndexHomeMsg on the default EventBus
                        // before finish is called, so the broadcast goes out before this screen's
                        // activity is finished.
                        ToastUtils.show("申请成功");
                        EventIndexHomeMsg homeMsg = new EventIndexHomeMsg();
                        EventBus.getDefault().post(homeMsg);
                        ActivityUtils.finish(mView.getContext());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The failure code is passed on along with the message, so the view can
                        // branch on specific codes.
                        mView.handleApplyFail(code, msg);
                    }
                }, false));

    }

    @Override
    public void getEvidence(String contractId, String customerId) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("contractId", contractId);
        map.put("customerId", customerId);
        HttpUtil.postRequest(
                ApiStrategy.getApiService().provmentList(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<ProvmentBean>>() {
                    @Override
                    public void onSuccess(int code, PageBean<ProvmentBean> voucherBeanPageBean, String msg) {
                        // A null page and a failed request both reach the view as
                        // setEvidence(null), so the view cannot tell an empty result from an
                        // error. A non-null page passes only its records, not its paging fields.
                        if (voucherBeanPageBean != null) {
                            mView.setEvidence(voucherBeanPageBean.getRecords());
                        } else {
                            mView.setEvidence(null);
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.setEvidence(null);
                    }
                }));
    }
}
