/*
 * Loads the home fragment's data and reports each result to IndexHomeFragmentView: user home info,
 * a cooperation's company list, one company's summary data and a short invoice list. It also
 * deletes a company. Each method builds one call from the shared RetrofitManager and runs it
 * through CommonNetUtils.callNet. The methods are independent and can be called in any order once
 * the constructor has run. Only deleteCompany shows a progress dialog. Several failure paths hand
 * null to the view, so its setters must accept null.
 */
package com.lorneria.resicoentp.index.presenter;

import android.app.Dialog;
import android.content.Context;

import com.lorneria.resicoentp.api.CompanyApi;
import com.lorneria.resicoentp.api.IndexHomeApi;
import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.index.bean.IndexCompanyDataBean;
import com.lorneria.resicoentp.index.bean.IndexUserHome;
import com.lorneria.resicoentp.index.view.IndexHomeFragmentView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket_record.bean.OpenTicketBean;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class IndexHomeFragmentPresenter {
    private Context mContext;
    private RetrofitManager mRetrofitManager;
    private IndexHomeFragmentView mIndexHomeFragmentView;
    /**
     * Used only by deleteCompany; holds the dialog of the latest delete.
     */
    private Dialog mDialog;

    public IndexHomeFragmentPresenter(Context mContext, IndexHomeFragmentView mIndexHomeFragmentView) {
        this.mContext = mContext;
        this.mIndexHomeFragmentView = mIndexHomeFragmentView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    /**
     * 获取首页用户数据
     */
    public void getUserHome(){
        Call<ObjectBean<IndexUserHome>> userHome = mRetrofitManager.create(IndexHomeApi.class).getUserHome();
        CommonNetUtils.getInstance().callNet(userHome, mContext, new IMyNetCallBack<IndexUserHome>() {
            @Override
            public void back(IndexUserHome indexUserHome, int code, String msg) {
                mIndexHomeFragmentView.setUserHome(indexUserHome);
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                // A failed load still calls the view, with null, so setUserHome must handle a
                // missing value; the error is also shown as a toast.
                mIndexHomeFragmentView.setUserHome(null);
                ToastUtil.show(mContext, erromassage,false);
            }
        });
    }

    public void getCooperationEntpList(String cooperationId){
        // Source is fixed at 1 and cooperationId comes from the caller. The map goes through
        // MapUtils.removeMapEmptyValue before the call, unlike getDataList, which leaves a null id
        // out by itself.
        Map<String,Object> param = new HashMap<>();
        param.put("cooperationId",cooperationId);
        param.put("source",1);
        MapUtils.removeMapEmptyValue(param);
        Call<ObjectBean<List<CompanyBean>>> coopertionCompanyList = mRetrofitManager.create(IndexHomeApi.class).getCoopertionCompanyList(param, null, 99);
        CommonNetUtils.getInstance().callNet(coopertionCompanyList, mContext, new IMyNetCallBack<List<CompanyBean>>() {
            @Override
            public void back(List<CompanyBean> data, int code, String msg) {
                mIndexHomeFragmentView.setCompanyList(data);
            }

            // On failure only a toast is shown and setCompanyList is not called, so the view keeps
            // whatever list it already had.
            @Override
            public void backErro(String erromassage, int errcode) {
                ToastUtil.show(mContext, erromassage,false);
            }
        });
    }

    /**
     * @param companyId
     */
    public void setIndexCompanyDataBean(String companyId){
        // Fetches the summary data for one company id and hands it to the view's setter.
        Call<ObjectBean<IndexCompanyDataBean>> indexCompanyDataBean = mRetrofitManager.create(IndexHomeApi.class).getIndexCompanyDataBean(companyId);
        CommonNetUtils.getInstance().callNet(indexCompanyDataBean, mContext, new IMyNetCallBack<IndexCompanyDataBean>() {
            @Override
            public void back(IndexCompanyDataBean indexCompanyDataBean, int code, String msg) {
                mIndexHomeFragmentView.setIndexCompanyDataBean(indexCompanyDataBean);
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                // This failure is silent: the view gets null and no toast appears, unlike the
                // other loads in this class.
                mIndexHomeFragmentView.setIndexCompanyDataBean(null);
            }
        });
    }

    public void deleteCompany(String companyId){
        // Same delete request as the other presenters, but on success it asks this view to
        // refreshCompany instead of finishing a screen.
        mDialog = CentreDialog.createDialog(mContext,"删除中...");
        mDialog.show();
        Call<ObjectBean<Object>> call = mRetrofitManager.create(CompanyApi.class).deleteCompany(companyId);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<Object>() {
            @Override
            public void back(Object data, int code, String msg) {
                mDialog.cancel();
                mIndexHomeFragmentView.refreshCompany();
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                mDialog.cancel();
                ToastUtil.show(mContext, erromassage,false);
            }
        });
    }


    public void getDataList(String cooperationId){
        Map<String,Object> param = new HashMap<>();
        // A null cooperationId leaves the key out of the request, while an empty string is still
        // sent.
        if (cooperationId!=null){
            param.put("cooperationId",cooperationId);
        }
        Call<ObjectBean<List<OpenTicketBean>>> invoicesList = mRetrofitManager.create(TicketApi.class).getInvoicesList(param, 1, 5);
        CommonNetUtils.getInstance().callNet(invoicesList, mContext, new IMyNetCallBack<List<OpenTicketBean>>() {
            @Override
            public void back(List<OpenTicketBean> openTicketBeanList, int code, String msg) {
                // Results always reach the view with the constant 1 as the first argument, both
                // here and on failure.
                mIndexHomeFragmentView.setDataList(1,openTicketBeanList);
            }

            @Override
            public void backErro(String erromassage, int errcode) {
                // Only this failure path checks the view for null before passing it a null list;
                // the toast is shown either way.
                if (mIndexHomeFragmentView!=null){
                    mIndexHomeFragmentView.setDataList(1,null);
                }
                ToastUtil.show(mContext, erromassage,false);
            }
        });

    }
}
