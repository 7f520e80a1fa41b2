/*
 * Loads a list of value/label pairs for company nodes from CompanyApi and passes it to a
 * CompanyExamineNodeView. The constructor prepares the shared RetrofitManager. getCompanyNodeList
 * runs the call through CommonNetUtils with no dialog, so the screen is not blocked while it
 * loads. On failure nothing reaches the view, and the error text is shown as a toast instead.
 */
package com.lorneria.resicoentp.company.presenter;

import android.content.Context;

import com.lorneria.resicoentp.api.CompanyApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.company.view.CompanyExamineNodeView;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;

import java.util.List;

import retrofit2.Call;

public class CompanyExamineNodePresenter {

    private Context mContext;
    private CompanyExamineNodeView mCompanyExamineNodeView;
    private RetrofitManager mRetrofitManager;

    public CompanyExamineNodePresenter(Context context, CompanyExamineNodeView companyExamineNodeView) {
        mContext = context;
        mCompanyExamineNodeView = companyExamineNodeView;
        mRetrofitManager = RetrofitManager.getInstance();
        mRetrofitManager.initRetrofit(mContext);
    }

    public void getCompanyNodeList() {
        CompanyApi companyApi = mRetrofitManager.create(CompanyApi.class);
        Call<ObjectBean<List<ValueLabelBean>>> call = companyApi.getCompanyNodeList();
        CommonNetUtils.getInstance().callNet(call, mContext, new IMyNetCallBack<List<ValueLabelBean>>() {
            @Override
            public void back(List<ValueLabelBean> companyNodeList, int code, String msg) {
                // The list goes to the view exactly as received, with no filtering or copying
                // here.
                mCompanyExamineNodeView.setCompanyNodeList(companyNodeList);
            }

            @Override
            public void backErro(String err, int code) {
                ToastUtil.show(mContext, err, false);
            }
        });
    }

}
