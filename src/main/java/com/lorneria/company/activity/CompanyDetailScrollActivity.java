/*
 * Shows company details as a list of section views that the scrollable tab base class lays out.
 * initData requests the company by mCompanyId. setData builds the section views through CompHandle
 * from mType and the bean, remembers the top and progress sections among them, then calls
 * initBaseView and appends a Seat10View. A null or empty list shows an error instead, and
 * errorReload repeats the request.
 */
package com.lorneria.company.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.lorneria.common.activity.base.MVPBaseScrollTabActivity;
import com.lorneria.company.bean.CompanyDetailBean;
import com.lorneria.company.contract.CompanyDetailContract;
import com.lorneria.company.handle.CompHandle;
import com.lorneria.company.presenter.CompanyDetailPresenter;
import com.lorneria.company.view.DetailBankOpenView;
import com.lorneria.company.view.DetailBaseInfoView;
import com.lorneria.company.view.DetailBizLicenseView;
import com.lorneria.company.view.DetailCheckProgressView;
import com.lorneria.company.view.DetailTaxTypeView;
import com.lorneria.company.view.DetailTopInfoView;
import com.lorneria.ticket.view.Seat10View;

import java.util.List;

/**
 * 注释：公司详情
 */
public class CompanyDetailScrollActivity extends MVPBaseScrollTabActivity<CompanyDetailContract.CompanyDetailView, CompanyDetailPresenter>
        implements CompanyDetailContract.CompanyDetailView {

    protected String mCompanyId;
    public int mType;//来源类型

    private DetailTopInfoView mTopView;//顶部项目信息
    private DetailBaseInfoView mBaseInfoView;//公司基本信息
    private DetailCheckProgressView mProgressView;//核名进程
    private DetailBizLicenseView mLicenseInfoView;//营业执照
    private DetailBankOpenView mBankInfoView;//银行开户信息
    private DetailTaxTypeView mTaxInfoView;//税务类型

    private CompanyDetailBean mBean;
    /**
     * Returned by getViewDatas; it is null until setData assigns the list built for the current
     * bean.
     */
    private List<View> mViews = null;

    @Override
    protected List<View> getViewDatas() {
        return mViews;
    }


    @Override
    protected void initWidget() {
        setMidTitle("公司详情");
    }

    @Override
    protected void initBotWidget(LinearLayout ll_bot) {
    }


    @Override
    public void initData() {
        mPresenter.getData(mCompanyId);
    }

    @Override
    public void setData(CompanyDetailBean bean) {
        mBean = bean;
        setMidTitle("公司详情");
        // Each call replaces the list with new views; the top and progress fields are updated only
        // when the new list contains such views.
        mViews = CompHandle.getDtlViews(mType, bean, getContext());
        if (mViews != null && mViews.size() > 0) {
            for (int i = 0;i<mViews.size();i++){
                if(mViews.get(i) instanceof DetailTopInfoView){
                    mTopView = (DetailTopInfoView) mViews.get(i);
                }else if(mViews.get(i) instanceof DetailCheckProgressView){
                    mProgressView = (DetailCheckProgressView) mViews.get(i);
                }
            }
            initBaseView();
            // Appended directly to mContainer after initBaseView, so it follows whatever that call
            // adds.
            mContainer.addView(new Seat10View(getContext()));
        } else {
            showError("获取公司数据出错");
        }
    }


    @Override
    protected void errorReload() {
        super.errorReload();
        initData();
    }
}
