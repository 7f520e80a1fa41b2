/*
 * Drives the tax management screen. Each getDataList call fires two independent requests, one for
 * the money statistics of the filtered period and one for a page of tax detail rows, and the view
 * is updated from each response as it arrives. Two further methods load the tax type options and
 * the list of cooperating companies that match a search name. No loading dialog is used here.
 * Every failure is reported as a toast, and a list failure also gives the view a null page.
 */
package com.lorneria.resicoentp.tax_reward.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.api.TaxManagemetnApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnBean;
import com.lorneria.resicoentp.tax_reward.bean.TaxMoneyBean;
import com.lorneria.resicoentp.tax_reward.view.TaxManagemetnView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MapUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**税费管理 */

public class TaxManagemetnPresenter extends RecyclerDataPresenter {

    private Context context;
    private RetrofitManager mRetrofitManager;
    private TaxManagemetnView mTaxManagemetnView;


    /**
     * Initialises the shared RetrofitManager with this context before any request builds its API.
     */
    public TaxManagemetnPresenter(Context context, TaxManagemetnView taxManagemetnView) {
        this.mTaxManagemetnView = taxManagemetnView;
        this.context = context;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(context);
    }

    @Override
    public void getDataList(Map<String, Object> queryMap, final Integer page, final Integer pageSize) {
        /**获取日期总额*/
        getTaxManagemeDateDetailed(queryMap);
        /**获取列表*/
        Call<ObjectBean<List<TaxManagemetnBean>>> objectBeanCall = mRetrofitManager.create(TaxManagemetnApi.class).getTaxDetailsList(queryMap, page, pageSize);
        // The statistics request was already sent above, so the two callbacks may run in either
        // order and the view cannot rely on one result arriving first.
        CommonNetUtils.getInstance().callNet(objectBeanCall, context, new IMyNetCallBack<List<TaxManagemetnBean>>() {
            @Override
            public void back(List<TaxManagemetnBean> data, int code, String msg) {
                mTaxManagemetnView.setDataList(page, data );
            }

            @Override
            public void backErro(String erro, int code) {
                // Reports the failed page as a null list, then shows the error text.
                mTaxManagemetnView.setDataList(page,null);
                ToastUtil.show(context,erro,false);
            }
        });

    }

    /**
     * 获取日期 总额
     */

    public void getTaxManagemeDateDetailed(Map<String, Object> queryMap) {
        // The statistics call sends the map returned by removeMapEmptyValue, while the list
        // request in getDataList sends queryMap itself.
        Map map = MapUtils.removeMapEmptyValue(queryMap);
        Call<ObjectBean<TaxMoneyBean>> objectBeanCall = mRetrofitManager.create(TaxManagemetnApi.class).getStatistics(map);
        CommonNetUtils.getInstance().callNet(objectBeanCall, context, new IMyNetCallBack<TaxMoneyBean>() {
            @Override
            public void back(TaxMoneyBean data, int code, String msg) {
                // Returns without a toast when no view is attached.
                if(mTaxManagemetnView==null){
                    return;
                }
                // Only code 10000 counts as success here; any other code shows the server message
                // instead of updating the totals.
                if(code == 10000){
                    mTaxManagemetnView.setTaxManagemeDateDetailed(data);
                }else{
                    ToastUtil.show(context,msg,false);
                }
            }

            @Override
            public void backErro(String erro, int code) {
                ToastUtil.show(context,erro,false);
            }
        });
    }

    /**
     * 获取税费类型列表
     */
    public void getTaxTypeList(){
        Call<ObjectBean<List<ValueLabelBean>>> call = mRetrofitManager.create(BaseApi.class).getTaxType();
        CommonNetUtils.getInstance().callNet(call, context, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> data, int code, String msg) {
                // Delivers the options as returned, with no null or empty check.
                mTaxManagemetnView.setTaxTypeList(data);
            }

            @Override
            public void backErro(String erro, int code) {
                ToastUtil.show(context, erro, false);
            }
        });
    }

    /**
     * 获取公司列表
     */
    public void getCooperationEntpList(String searchName){
        // Only the search name is sent; the second parameter is passed as null.
        Call<ObjectBean<List<ValueLabelStrBean>>> call = mRetrofitManager.create(BaseApi.class).getCooperationEntpList(searchName, null);
        CommonNetUtils.getInstance().callNet(call, context, new IMyNetCallBack<List<ValueLabelStrBean>>() {
            @Override
            public void back(List<ValueLabelStrBean> data, int code, String msg) {
                mTaxManagemetnView.setCompanyList(data);
            }

            @Override
            public void backErro(String erro, int code) {
                ToastUtil.show(context, erro, false);
            }
        });
    }
}
