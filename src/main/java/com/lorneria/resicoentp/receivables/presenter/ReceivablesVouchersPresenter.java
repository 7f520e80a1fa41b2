/*
 * Supplies the receivables voucher list screen through a ReceivablesView, in parallel with
 * ReceivablesSettlementPresenter but against the voucher list endpoint. getDataList strips empty
 * filters and requests one page of notices. The result, or null on failure, goes to setDataList
 * with the requested page. getCooperationEntpList fills the view's company list and, on failure,
 * shows only a toast.
 */
package com.lorneria.resicoentp.receivables.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.api.ReceivablesApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;
import com.lorneria.resicoentp.receivables.view.ReceivablesView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MapUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * As a RecyclerDataPresenter, it can be driven by shared paging code through getDataList.
 */
public class ReceivablesVouchersPresenter extends RecyclerDataPresenter {
    private RetrofitManager mRetrofitManager;
    private Context mContext;
    /**
     * Set only in the constructor. The failure path of getDataList checks it for null, and the
     * other callbacks use it directly.
     */
    private ReceivablesView mReceivablesView;

    public ReceivablesVouchersPresenter(Context context, ReceivablesView receivablesView) {
        this.mContext = context;
        this.mReceivablesView = receivablesView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    @Override
    public void getDataList(Map<String, Object> map, final Integer page, Integer pageSize) {
        // The cleanup works on the caller's map, because the result of the call is not used, so
        // the caller's filter map is changed by this request.
        MapUtils.removeMapEmptyValue(map);
        // Notices come back as ReceivablesNoticeBean, the same type the settlement list and the
        // detail screen use.
        Call<ObjectBean<List<ReceivablesNoticeBean>>> objectBeanCall = mRetrofitManager.create(ReceivablesApi.class).getReceivablesVouchersList(map, page, pageSize);
        CommonNetUtils.getInstance().callNet(objectBeanCall, mContext, new IMyNetCallBack<List<ReceivablesNoticeBean>>() {
            @Override
            public void back(List<ReceivablesNoticeBean> response, int code, String msg) {
                // Example: page 3 calls setDataList(3, response), and page 1 lets the view treat
                // the response as the start of the list.
                mReceivablesView.setDataList(page,response);
            }

            @Override
            public void backErro(String errorMsg, int code) {
                if (mReceivablesView != null) {
                    // The page number still goes back on failure, so the view can end loading for
                    // that exact page.
                    mReceivablesView.setDataList(page,null);
                }
                ToastUtil.show(mContext, errorMsg, false);
            }
        });
    }

    /**
     * Passes null for the name argument, so only the cooperation id narrows the enterprise list.
     */
    public void getCooperationEntpList(String cooperationId) {
        Call<ObjectBean<List<ValueLabelStrBean>>> objectBeanCall = mRetrofitManager.create(BaseApi.class)
                .getCooperationEntpList(cooperationId, null);
        CommonNetUtils.getInstance().callNet(objectBeanCall, mContext, new IMyNetCallBack<List<ValueLabelStrBean>>() {
            @Override
            public void back(List<ValueLabelStrBean> response, int code, String msg) {
                // setCompanyList receives only this response and is not tied to any page, so
                // calling this does not disturb the paged notices.
                mReceivablesView.setCompanyList(response);
            }

            @Override
            public void backErro(String errorMsg, int code) {
                ToastUtil.show(mContext, errorMsg, false);
            }
        });
    }
}
