/*
 * Serves paged company lists to a RecyclerDataView and, for a CompanyIngView, a list of process
 * options. getDataList reads an optional isShowDialog flag from the query map and shows a reused
 * loading dialog unless the flag is false. It then passes the map through
 * MapUtils.removeMapEmptyValue and requests one page from IndexHomeApi; both callbacks close the
 * dialog before reporting. getEntpProcess is a separate CompanyApi request with no dialog, and its
 * result goes only to the CompanyIngView.
 */
package com.lorneria.resicoentp.company.presenter;

import android.app.Dialog;
import android.content.Context;

import com.lorneria.resicoentp.api.CompanyApi;
import com.lorneria.resicoentp.api.IndexHomeApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.presenter.RecyclerDataPresenter;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.company.view.CompanyIngView;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.MapUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CompanyListPresenter extends RecyclerDataPresenter {

    private Context mContext;
    private CompanyIngView mCompanyIngView;
    private RecyclerDataView mRecyclerDataView;
    private RetrofitManager mRetrofitManager;
    private Dialog mDialog;

    /**
     * With this constructor mCompanyIngView stays null, so only getDataList can report anywhere.
     */
    public CompanyListPresenter(Context context, RecyclerDataView recyclerDataView) {
        mContext = context;
        mRecyclerDataView = recyclerDataView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    public CompanyListPresenter(Context context, CompanyIngView companyIngView) {
        mContext = context;
        mCompanyIngView = companyIngView;
        // CompanyIngView extends RecyclerDataView, so one object receives both the paged lists and
        // the process options.
        mRecyclerDataView = companyIngView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    @Override
    public void getDataList(Map<String, Object> map, final Integer page, Integer pageSize) {
        // The dialog shows by default. Only a non-null isShowDialog entry that is false turns it
        // off, and that entry must be a Boolean for the cast to succeed.
        boolean isShowDialog = true;
        if (map.get("isShowDialog") != null) {
            isShowDialog = (boolean) map.get("isShowDialog");
        }
        if (isShowDialog) {
            // The dialog is created once and reused for later pages.
            if (mDialog == null) {
                mDialog = CentreDialog.createDialog(mContext, "加载中...");
            }
            mDialog.show();
        }
        MapUtils.removeMapEmptyValue(map);
        IndexHomeApi companyApi = mRetrofitManager.create(IndexHomeApi.class);
        // page is final so the callback can pass it to setDataList, telling the view which page
        // the list belongs to.
        Call<ObjectBean<List<CompanyBean>>> call = companyApi.getCoopertionCompanyList(map, page, pageSize);
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<CompanyBean>>() {
            @Override
            public void back(List<CompanyBean> companyBeanList, int code, String msg) {
                dismissDialog();
                mRecyclerDataView.setDataList(page, companyBeanList);
            }

            @Override
            public void backErro(String err, int code) {
                dismissDialog();
                ToastUtil.show(mContext, err, false);
            }
        });
    }

    /**
     * Guards against a dialog that was never created, which happens when isShowDialog is false on
     * every call, and against dismissing one already closed.
     */
    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void getEntpProcess() {
        CompanyApi companyApi = mRetrofitManager.create(CompanyApi.class);
        Call<ObjectBean<List<ValueLabelBean>>> call = companyApi.getEntpProcess();
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> valueLabelBeanList, int code, String msg) {
                mCompanyIngView.setEntpProcess(valueLabelBeanList);
            }

            @Override
            public void backErro(String err, int code) {
                ToastUtil.show(mContext, err, false);
            }
        });
    }

}
