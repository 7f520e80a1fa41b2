/*
 * Drives the invoice-cancellation list screen. getDataList pages through cancellation records, and
 * three lookup methods fill the screen's invoice-type, cancel-status and cooperation-company
 * lists. Each method builds a Retrofit call from the shared RetrofitManager and passes it to
 * CommonNetUtils, whose callback routes the result to the OpenInvoiceView given at construction. A
 * success goes to one view setter and a failure shows the message as a toast. Only the list
 * request also reports a null page to the view on failure.
 */
package com.lorneria.resicoentp.ticket_record.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket_record.bean.OpenTicketBean;
import com.lorneria.resicoentp.ticket_record.view.OpenInvoiceView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MapUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CancelInvoicePresenter extends RecyclerDataPresenter {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private OpenInvoiceView mOpenInvoiceView;

    /**
     * Initialises the RetrofitManager singleton with this context before any request is made, so
     * every method below can call create directly.
     */
    public CancelInvoicePresenter(Context context, OpenInvoiceView view) {
        mContext = context;
        mOpenInvoiceView = view;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    @Override
    public void getDataList(Map<String, Object> searchData, final Integer page, Integer pageSize) {
        // Drops empty values from searchData before that same map is passed to
        // getInvoicesCancelList with page and pageSize. The helper's effect lands on the caller's
        // map.
        MapUtils.removeMapEmptyValue(searchData);
        Call<ObjectBean<List<OpenTicketBean>>> call = mRetrofitManager.create(TicketApi.class).getInvoicesCancelList(searchData, page, pageSize);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<OpenTicketBean>>() {
            @Override
            public void back(List<OpenTicketBean> data, int count, String msg) {
                // Returns the page number captured when the request was made, so the view knows
                // which page this data belongs to.
                mOpenInvoiceView.setDataList(page, data);

            }

            @Override
            public void backErro(String msg, int code) {
                if (mOpenInvoiceView != null) {
                    // Sends null for the requested page, so the view still gets an answer for that
                    // page when the request fails, before the toast appears.
                    mOpenInvoiceView.setDataList(page, null);
                }
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    /**
     * 获取发票类型
     */
    public void getInvoiceTypeList() {
        Call<ObjectBean<List<ValueLabelBean>>> call = mRetrofitManager.create(TicketApi.class).getInvoicetype();
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> data, int count, String msg) {
                mOpenInvoiceView.setInvoiceTypeList(data);
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    /**
     * 获取取消开票状态
     */
    public void getInvoiceCancelStatusList() {
        Call<ObjectBean<List<ValueLabelBean>>> call = mRetrofitManager.create(TicketApi.class).getInvoiceCancelStatusList();
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> data, int count, String msg) {
                // Cancel statuses go into the same setInvoiceStatusList setter that
                // OpenInvoicePresenter fills with invoice statuses, because both presenters drive
                // OpenInvoiceView.
                mOpenInvoiceView.setInvoiceStatusList(data);
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    /**
     * 获取合作企业列表
     */
    public void getCooperationEntpList(String entpName) {
        // Searches cooperation companies by entpName and leaves the second argument null.
        Call<ObjectBean<List<ValueLabelStrBean>>> call = mRetrofitManager.create(BaseApi.class).getCooperationEntpList(entpName, null);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<ValueLabelStrBean>>() {
            @Override
            public void back(List<ValueLabelStrBean> data, int count, String msg) {
                mOpenInvoiceView.setCompanyList(data);
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }
}
