/*
 * Drives the home screen: overview data, cooperating enterprises, company deletion and a short
 * invoice list. getHomeData asks for one enterprise's data; if that fails, it clears the cached
 * home data and retries once with no enterprise. Whatever succeeds is cached and shown.
 * deleteCompany announces success with a refresh event on the EventBus rather than updating the
 * view directly. getTicketData needs HomeFragment.mEntpBean to be set beforehand and does nothing
 * until then.
 */
package com.lorneria.home.presenter;

import android.text.TextUtils;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.SPUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.home.bean.IndexDataBean;
import com.lorneria.home.contract.FrgHomeContract;
import com.lorneria.home.event.EventIndexCompMsg;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.ticket.bean.InvoiceListBean;
import com.widget.layout.PageBean;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FrgHomePresenter extends BasePresenterImpl<FrgHomeContract.FrgHomeView> implements FrgHomeContract.FrgHomePresenterImp {

    @Override
    public void getHomeData(final String entpId) {
        //默认获取当前企业.若为空，则获取所有
        Map<String, Object> javabean = RequestParamsFactory.getMap();
        // Leaving entpId out is also how the failure branch below asks for the unfiltered data.
        if (!TextUtils.isEmpty(entpId)) {
            javabean.put("entpId", entpId);
        }
        HttpUtil.postRequest(ApiStrategy.getApiService().getHomeData(
                RequestParamsFactory.getSYCEncryptionBody(javabean)), new HttpObserver<>(mView.getContext(),
                new ResponseListener<IndexDataBean>() {
                    @Override
                    public void onSuccess(int retCode, IndexDataBean data, String retMsg) {
                        //保存数据到缓存
                        SPUtils.putObject("SpAppConfig_home_fragment_data", data);
                        // The cache is overwritten on every success, whether the response was for
                        // one enterprise or for all, before the view is updated.
                        mView.setData(data);
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        //当请求某个公司的数据数据异常时，改为获取所有公司的列表
                        if (!TextUtils.isEmpty(entpId)) {
                            // The cached home data is replaced with an empty string before the
                            // retry. The retry passes an empty id, so a second failure takes the
                            // else branch and the chain stops after one retry.
                            SPUtils.putObject("SpAppConfig_home_fragment_data", "");
                            getHomeData("");
                        } else {
                            // Only the unfiltered request reports failure to the view: it gets
                            // null, and the server message is shown.
                            mView.setData(null);
                            ToastUtils.show(retMsg);
                        }

                    }
                }));
    }

    @Override
    public void getCoopData() {
        //默认拿合作的企业数据
        IndexHandle.getCoopAndEntpData(1, mView.getContext());
    }

    @Override
    public void deleteCompany(String id) {
        Map<String, Object> javabean = RequestParamsFactory.getMap();
        javabean.put("id", id);
        // The view is not told of the deletion; the refresh event posted on success is what makes
        // subscribers reload.
        HttpUtil.postRequest(ApiStrategy.getApiService().companyDelete(RequestParamsFactory.getSYCEncryptionBody(javabean)), new HttpObserver<>(mView.getContext(),
                new ResponseListener() {
                    @Override
                    public void onSuccess(int retCode, Object data, String retMsg) {

                        //发送消息，刷新首页数据（清空条件下的数据）
                        EventIndexCompMsg messageEvent = new EventIndexCompMsg();
                        messageEvent.setType(EventIndexCompMsg.TYPE_REFRESH);
                        EventBus.getDefault().post(messageEvent);
                        ToastUtils.show("删除公司成功");
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        // A failed delete only shows the server message; no event is posted, so
                        // subscribers keep their current data.
                        ToastUtils.show(retMsg);

                    }
                },false));
    }

    @Override
    public void getTicketData() {
        //必须要选择公司才能请求发票
        if (HomeFragment.mEntpBean == null) {
            // Returning here means the view gets no setTicketData call at all, neither a list nor
            // an empty one.
            return;
        }
        // Asks for five records per page, starting at page 0.
        Map<String, Object> map = RequestParamsFactory.getPageMap(0, 5);
        //发票列表请求
        HttpUtil.postRequest(ApiStrategy.getApiService().getInvoiceList(RequestParamsFactory.getSYCEncryptionBody(map)), new HttpObserver<>(mView.getContext(),
                new ResponseListener<PageBean<InvoiceListBean>>() {
                    @Override
                    public void onSuccess(int retCode, PageBean<InvoiceListBean> data, String retMsg) {
                        // Only the page's records are passed on; the paging details are dropped.
                        mView.setTicketData(data.getRecords());
                    }

                    // Any failure is shown as an empty list rather than null, and no message is
                    // displayed.
                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        //无数据
                        mView.setTicketData(new ArrayList<InvoiceListBean>());

                    }
                }));
    }
}
