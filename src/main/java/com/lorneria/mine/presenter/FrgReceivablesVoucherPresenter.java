/*
 * Loads paged voucher data for a list screen that shows either the voucher list or the settlement
 * list, depending on operateType. getData builds one encrypted body from the paging values and
 * filters and routes it to getVoucherData or getSettlementListData. Those two differ only in the
 * endpoint they call, and both parse the reply as a PageBean of VoucherBean. Both hand the page,
 * or null after toasting the error, to the same view setData along with the caller's requestFlag.
 */
package com.lorneria.mine.presenter;

import android.text.TextUtils;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.manage.bean.VoucherBean;
import com.lorneria.mine.activity.NewReceivablesVoucherActivity;
import com.lorneria.mine.contract.FrgReceivablesVoucherContract;
import com.widget.layout.PageBean;

import java.util.Map;

import okhttp3.RequestBody;

public class FrgReceivablesVoucherPresenter extends BasePresenterImpl<FrgReceivablesVoucherContract.FrgReceivablesVoucherView> implements FrgReceivablesVoucherContract.FrgReceivablesVoucherPresenterImp {

    @Override
    public void getData(int operateType, String entpId, String customerId, String keywords, int current, int size, String requestFlag) {
        // The page map starts from current and size. keywords is put even when null or empty,
        // while entpId and customerId are added only when non-empty; an empty customerId, for
        // example, leaves that key out of the request entirely.
        Map<String, Object> map = RequestParamsFactory.getPageMap(current, size);
        map.put("keywords", keywords);
        if (!TextUtils.isEmpty(entpId)) {
            map.put("entpId", entpId);
        }
        if (!TextUtils.isEmpty(customerId)) {
            map.put("customerId", customerId);
        }
        // The body is built once before the branch, so either endpoint receives identical
        // parameters.
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(map);
        // 102 loads the voucher list, any other type the settlement list
        if (operateType == NewReceivablesVoucherActivity.SOURCE_RECEIVABLES_VOUCHER) {
            getVoucherData(body, requestFlag);
        } else {
            getSettlementListData(body, requestFlag);
        }
    }

    /**
     * This is part of the contract, so a caller may pass a prebuilt body here directly and skip
     * getData's parameter assembly.
     */
    @Override
    public void getVoucherData(RequestBody body, final String requestFlag) {
        HttpUtil.postRequest(ApiStrategy.getApiService().voucherList(body), new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<VoucherBean>>() {
            @Override
            public void onSuccess(int code, PageBean<VoucherBean> data, String msg) {
                mView.setData(data, requestFlag);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the view still receives setData with null and the same requestFlag,
                // after the toast.
                ToastUtils.show(msg);
                mView.setData(null, requestFlag);
            }
        }));
    }

    @Override
    public void getSettlementListData(RequestBody body, final String requestFlag) {
        // This calls the voucherBillList endpoint but parses the reply as the same PageBean of
        // VoucherBean as the voucher list, so one view method takes either result.
        HttpUtil.postRequest(ApiStrategy.getApiService().voucherBillList(body), new HttpObserver<>(mView.getContext(), new ResponseListener<PageBean<VoucherBean>>() {
            @Override
            public void onSuccess(int code, PageBean<VoucherBean> data, String msg) {
                mView.setData(data, requestFlag);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.show(msg);
                mView.setData(null, requestFlag);
            }
        }));
    }
}
