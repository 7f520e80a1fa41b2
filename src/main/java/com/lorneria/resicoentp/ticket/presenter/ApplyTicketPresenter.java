/*
 * Sends ticket requests built from TicketApi through the shared RetrofitManager and runs each one
 * with CommonNetUtils. Results go one of two ways. The two loads (invoice types and initial
 * invoice data) pass their data to ApplyTicketView and ignore failures. The two submissions (apply
 * and update) share one success path: show the server message, set OpenInvoiceFragment's static
 * refresh flag, then finish the activity of mContext's class. On failure they show the error text.
 */
package com.lorneria.resicoentp.ticket.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket.view.ApplyTicketView;
import com.lorneria.resicoentp.ticket_record.bean.DCSProcessInvoiceBaseDto;
import com.lorneria.resicoentp.ticket_record.fragment.OpenInvoiceFragment;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;

public class ApplyTicketPresenter {
    private ApplyTicketView mApplyTicketView;
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    public ApplyTicketPresenter(Context context,ApplyTicketView applyTicketView) {
        this.mContext=context;
        this.mApplyTicketView=applyTicketView;
        mRetrofitManager = RetrofitManager.getInstance();
        // Runs on each construction with this context, before any create() call in the methods
        // below.
        mRetrofitManager.initRetrofit(mContext);
    }
    public void getInvoicetype() {
        Call<ObjectBean<List<ValueLabelBean>>> call=mRetrofitManager.create(TicketApi.class).getInvoicetype();
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> data, int count, String msg) {
                mApplyTicketView.setInvoicetypeList(data);
            }
            // Failures are dropped, so the view gets no callback and nothing is shown.
            @Override
            public void backErro(String result, int status) {
            }
        });
    }
    public void getInvoiceInitdata(String id) {
        Call<ObjectBean<DCSProcessInvoiceBaseDto>> call=mRetrofitManager.create(TicketApi.class).getInvoiceInitdata(id);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<DCSProcessInvoiceBaseDto>() {
            @Override
            public void back(DCSProcessInvoiceBaseDto data, int count, String msg) {
                mApplyTicketView.setInvoiceInitData(data);
            }
            // As with the type list, a failed load leaves the view without init data.
            @Override
            public void backErro(String result, int status) {
            }
        });
    }

    public void applyTicket(RequestBody body) {
        Call<ObjectBean<Object>> call=mRetrofitManager.create(TicketApi.class).applyTicket(body);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object data, int count, String msg) {
                ToastUtil.show(mContext,msg,true);
                // The flag is static, so it is visible through the OpenInvoiceFragment class and
                // not tied to one instance.
                OpenInvoiceFragment.isRefreshOpenInvoice=true;
                // Finishes by class, so the screen only closes if mContext is that activity
                // itself.
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String result, int status) {
                // The error text comes from the callback's result string, and the toast's flag is
                // false where the success toast uses true.
                ToastUtil.show(mContext,result,false);
            }
        });
    }

    public void updateNodeTicketApply(RequestBody body) {
        Call<ObjectBean<Boolean>> call=mRetrofitManager.create(TicketApi.class).updateNodeTicketApply(body);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Boolean>() {
            @Override
            public void back(Boolean data, int count, String msg) {
                // The returned Boolean is not checked; any successful callback takes the same
                // close-and-refresh path as applyTicket.
                ToastUtil.show(mContext,msg,true);
                OpenInvoiceFragment.isRefreshOpenInvoice=true;
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String result, int status) {
                ToastUtil.show(mContext,result,false);
            }
        });
    }
}
