/*
 * Backs the company screen: a paged, filterable company list and the cooperating enterprise data.
 * getData builds a page map with keyword and customer filters and posts it to the company list
 * call. It caches the unfiltered first page in SPUtils under a fixed key, then passes the page or
 * null to the view with the caller's flag. getCoopData only starts the IndexHandle load with type
 * 1, giving it the view's context rather than a callback. getCoopDataWithCallback loads the same
 * type and hands the list to setCoopData.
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
import com.lorneria.company.bean.CompanyBean;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.contract.FrgCompanyContract;
import com.lorneria.home.handle.IndexHandle;
import com.widget.layout.PageBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class FrgCompanyPresenter extends BasePresenterImpl<FrgCompanyContract.FrgCompanyView> implements FrgCompanyContract.FrgCompanyPresenterImp {
    @Override
    public void getData(int pageNum, int pageSize, String queryType, String customerId, final String flag) {
        // The page map starts from pageNum and pageSize; keyword and customerId are put in as
        // given, even when empty.
        Map<String, Object> map = RequestParamsFactory.getPageMap(pageNum, pageSize);
        map.put("keywords", queryType);
        map.put("customerId", customerId);
        RequestBody body = RequestParamsFactory.getSYCEncryptionBody(map);
        HttpUtil.postRequest(ApiStrategy.getApiService().companyList(body), new HttpObserver<>(mView.getContext(),
                new ResponseListener<PageBean<CompanyBean>>() {
                    @Override
                    public void onSuccess(int retCode, PageBean<CompanyBean> data, String retMsg) {
                        //保存数据到缓存
                        if (TextUtils.isEmpty(queryType) && TextUtils.isEmpty(customerId) && pageNum == 1) {
                            // Only the unfiltered first page is cached, so a keyword search, a
                            // customer filter or a later page never replaces the stored list.
                            SPUtils.putObject("SpAppConfig_company_fragment_data", data);
                        }
                        mView.setData(data, flag);
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        // A failed load shows the server message and still calls setData, with
                        // null, so both outcomes reach the view through one method.
                        ToastUtils.show(retMsg);
                        mView.setData(null, flag);
                    }
                }));
    }

    @Override
    public void getCoopData() {
        //数据会缓存
        IndexHandle.getCoopAndEntpData(1, mView.getContext());
    }

    @Override
    public void getCoopDataWithCallback() {
        IndexHandle.getCoopAndEntpData(1, new HttpObserver<>(mView.getContext(), new ResponseListener<List<EntpCoopBean>>() {
            @Override
            public void onSuccess(int retCode, List<EntpCoopBean> data, String retMsg) {
                mView.setCoopData(data);
            }

            // Failures are not reported to the view; setCoopData is called only on success.
            @Override
            public void onFailed(int retCode, String retMsg) {

            }
        }));
    }
}
