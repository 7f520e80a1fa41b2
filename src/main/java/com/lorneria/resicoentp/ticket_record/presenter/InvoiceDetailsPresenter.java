/*
 * Loads and acts on a single invoice or invoice-cancellation record for InvoiceDetailsView. Two
 * loaders fetch details by invoice id or by cancellation id and pass the result, or null on
 * failure, to the view's one initInvoiceDetails method. Five action methods send a revoke, delete
 * or modify request. On success, each one shows the server message, sets a static refresh flag on
 * OpenInvoiceFragment or CancelInvoiceFragment, and finishes the activity whose class matches
 * mContext. On failure, each one only shows a toast and leaves the screen open.
 */
package com.lorneria.resicoentp.ticket_record.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket_record.bean.InvoiceDetailsBean;
import com.lorneria.resicoentp.ticket_record.fragment.CancelInvoiceFragment;
import com.lorneria.resicoentp.ticket_record.fragment.OpenInvoiceFragment;
import com.lorneria.resicoentp.ticket_record.view.InvoiceDetailsView;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class InvoiceDetailsPresenter extends RecyclerDataPresenter {
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    private InvoiceDetailsView mInvoiceDetailsView;

    /**
     * Initialises the shared RetrofitManager with this context so the loaders and actions can
     * create TicketApi calls straight away.
     */
    public InvoiceDetailsPresenter(Context context, InvoiceDetailsView view) {
        mContext = context;
        mInvoiceDetailsView = view;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    /**
     * Fetches by invoiceId. getInvoiceCancelDetails feeds the same InvoiceDetailsBean into the
     * same view method, so one view renders either kind of record.
     */
    public void getInvoiceDetails(String invoiceId) {
        Call<ObjectBean<InvoiceDetailsBean>> call = mRetrofitManager.create(TicketApi.class).getInvoiceDetails(invoiceId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<InvoiceDetailsBean>() {
            @Override
            public void back(InvoiceDetailsBean data, int count, String msg) {
                mInvoiceDetailsView.initInvoiceDetails(data);

            }

            @Override
            public void backErro(String msg, int code) {
                if (mInvoiceDetailsView != null) {
                    // On failure the view is still called, with null, so a load always ends in
                    // initInvoiceDetails whether or not it succeeded.
                    mInvoiceDetailsView.initInvoiceDetails(null);
                }
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    /**
     * 获取取消开票详情
     */
    public void getInvoiceCancelDetails(String invoiceCancelId) {
        Call<ObjectBean<InvoiceDetailsBean>> call = mRetrofitManager.create(TicketApi.class).getInvoiceCancelDetails(invoiceCancelId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<InvoiceDetailsBean>() {
            @Override
            public void back(InvoiceDetailsBean data, int count, String msg) {
                mInvoiceDetailsView.initInvoiceDetails(data);

            }

            @Override
            public void backErro(String msg, int code) {
                if (mInvoiceDetailsView != null) {
                    mInvoiceDetailsView.initInvoiceDetails(null);
                }
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    /**
     * 开票撤回
     */
    public void revokeInvoice(String processId) {
        // Builds the JSON body {"processId": id} with fastjson and wraps it as an application/json
        // RequestBody, because revokeInvoice takes a request body rather than a plain parameter.
        Map<String, String> map = new HashMap<>();
        map.put("processId", processId);
        String data = JSON.toJSONString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        Call<ObjectBean<Boolean>> call = mRetrofitManager.create(TicketApi.class).revokeInvoice(requestBody);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Boolean>() {
            @Override
            public void back(Boolean data, int count, String msg) {
                // On success this shows a success toast and sets OpenInvoiceFragment's static
                // refresh flag. It then finishes the activity of mContext's class, so mContext
                // must be the Activity hosting this screen for the screen to close.
                ToastUtil.show(mContext, msg, true);
                OpenInvoiceFragment.isRefreshOpenInvoice = true;
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    /**
     * 取消开票
     *
     * @param processId 流程id
     */
    public void deleteTicketApply(String processId) {
        // Unlike revokeInvoice, this sends processId as a direct argument instead of a JSON body.
        // It then follows the same toast, flag and close sequence.
        Call<ObjectBean<Boolean>> call = mRetrofitManager.create(TicketApi.class).deleteTicketApply(processId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Boolean>() {
            @Override
            public void back(Boolean data, int count, String msg) {
                ToastUtil.show(mContext, msg, true);
                OpenInvoiceFragment.isRefreshOpenInvoice = true;
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }


    /**
     * 取消开票撤回
     */
    public void revokeInvoiceCancel(String processId) {
        Map<String, Object> map = new HashMap<>();
        map.put("processId", processId);
        // Adds pass with the value 3 next to processId, so the body becomes {"processId": id,
        // "pass": 3}. It goes to the revoke endpoint, not revokeInvoice.
        map.put("pass", 3);
        String data = JSON.toJSONString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        Call<ObjectBean<Boolean>> call = mRetrofitManager.create(TicketApi.class).revoke(requestBody);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Boolean>() {
            @Override
            public void back(Boolean data, int count, String msg) {
                ToastUtil.show(mContext, msg, true);
                // Cancellation actions set CancelInvoiceFragment's flag instead of
                // OpenInvoiceFragment's, so the cancellation list is the one marked for refresh.
                CancelInvoiceFragment.isCancelInvoiceRefresh = true;
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    /**
     * 删除取消开票
     */
    public void deleteInvoiceCancel(String invoiceCancelId) {
        // Deletes by invoiceCancelId rather than processId, passed as a direct argument.
        Call<ObjectBean<Boolean>> call = mRetrofitManager.create(TicketApi.class).deleteInvoiceCancelApply(invoiceCancelId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Boolean>() {
            @Override
            public void back(Boolean data, int count, String msg) {
                ToastUtil.show(mContext, msg, true);
                CancelInvoiceFragment.isCancelInvoiceRefresh = true;
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }

    /**
     * 修改取消开票
     */
    public void modifyInvoiceCancel(List pageNums, String invalidNum, String cancelReason, String processId, String invoiceId, String invoiceCancelId) {
        // Collects all six values under the key names shown. By default fastjson leaves out map
        // entries whose value is null, so a null argument removes its key from the body rather
        // than sending null. pageNums is a raw List and becomes a JSON array of whatever elements
        // it holds.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNums", pageNums);
        map.put("invalidNum", invalidNum);
        map.put("cancelReason", cancelReason);
        map.put("processId", processId);
        map.put("invoiceId", invoiceId);
        map.put("invoiceCancelId", invoiceCancelId);
        String data = JSON.toJSONString(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        Call<ObjectBean<Boolean>> call = mRetrofitManager.create(TicketApi.class).invoiceCancelModify(requestBody);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Boolean>() {
            @Override
            public void back(Boolean data, int count, String msg) {
                ToastUtil.show(mContext, msg, true);
                // A successful edit takes the same path as the other cancellation actions: toast,
                // CancelInvoiceFragment flag, then the screen closes.
                CancelInvoiceFragment.isCancelInvoiceRefresh = true;
                ActivityManager.finishActivity(mContext.getClass());
            }

            @Override
            public void backErro(String msg, int code) {
                ToastUtil.show(mContext, msg, false);
            }
        });
    }
}
