/*
 * Shows one company's details as stacked section views inside a vertical container. initData asks
 * the presenter for the company by mCompanyId, and the bean comes back through setData, which
 * stores it and hands it to initModule. initModule picks a status-specific builder, and each
 * builder creates its section views lazily, appends them to mContainer once, and refreshes their
 * data on every call. errorReload repeats the request, and because the section fields are reused,
 * a second load does not add duplicate sections.
 */
package com.lorneria.company.activity;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.base.mvp.activity.MVPBaseActivity;
import com.lorneria.R;
import com.lorneria.company.bean.CancelFile;
import com.lorneria.company.bean.CompanyDetailBean;
import com.lorneria.company.contract.CompanyDetailContract;
import com.lorneria.company.enums.CompanyStatusEnum;
import com.lorneria.company.presenter.CompanyDetailPresenter;
import com.lorneria.company.view.DetailBankOpenView;
import com.lorneria.company.view.DetailBaseInfoView;
import com.lorneria.company.view.DetailBizLicenseView;
import com.lorneria.company.view.DetailCancelProveView;
import com.lorneria.company.view.DetailCheckProgressView;
import com.lorneria.company.view.DetailTaxTypeView;
import com.lorneria.company.view.DetailTopInfoView;

import java.util.List;

/**
 * 注释：新公司详情
 */
public class CompanyDetailActivity extends MVPBaseActivity<CompanyDetailContract.CompanyDetailView, CompanyDetailPresenter>
        implements CompanyDetailContract.CompanyDetailView {

    @BindView(R.id.container)
    protected LinearLayout mContainer;

    /**
     * Filled from the "mCompanyId" launch extra and sent unchanged to the presenter; it is null if
     * the extra is missing.
     */
    protected String mCompanyId;
    /**
     * Stays 0, the int default, when the "mType" extra is absent.
     */
    public int mType;//来源类型

    private DetailTopInfoView mTopView;//顶部项目信息
    private DetailBaseInfoView mBaseInfoView;//公司基本信息
    private DetailCheckProgressView mProgressView;//核名进程
    private DetailBizLicenseView mLicenseInfoView;//营业执照
    private DetailBankOpenView mBankInfoView;//银行开户信息
    private DetailTaxTypeView mTaxInfoView;//税务类型
    private DetailCancelProveView mCancelProveView;
    /**
     * Holds the last bean passed to setData, even when that bean is null.
     */
    private CompanyDetailBean mBean;

    @Override
    public void initView() {
        setMidTitle("公司详情");
    }

    /**
     * Picks the section set from the company status. Each of the four known statuses builds its
     * views, then any cancellation certificates are shown, and only a null bean, a null status or
     * an unmatched status reaches the error at the end.
     */
    private void initModule(CompanyDetailBean bean) {
        if (bean != null && bean.getCompanyStatus() != null) {
            boolean known = true;
            if (bean.getCompanyStatus().getValue().equals(CompanyStatusEnum.ESTABLISHING.getStatus())) {
                initCompStatus1(bean);
            } else if (bean.getCompanyStatus().getValue().equals(CompanyStatusEnum.ESTABLISHED.getStatus())) {
                initCompStatus2(bean);
            } else if (bean.getCompanyStatus().getValue().equals(CompanyStatusEnum.NOT_PASS.getStatus())) {
                initCompStatus3(bean);
            } else if (bean.getCompanyStatus().getValue().equals(CompanyStatusEnum.CANCELING.getStatus())) {
                initCompStatus4(bean);
            } else {
                known = false;
            }
            // Shown after the status sections whenever cancellation certificates are present.
            if (bean.getCancelCertificate() != null) {
                initCancelFile(bean.getCancelCertificate());
            }
            if (known) {
                return;
            }
        }
        showError("获取公司数据出错");
    }

    //核名中
    private void initCompStatus1(CompanyDetailBean bean) {
        if (mTopView == null) {
            mTopView = new DetailTopInfoView(getContext());
            // Sections are appended in the order they are first created, so the view order depends
            // on which status was rendered first; a section first needed by a later call is added
            // after the existing ones.
            mContainer.addView(mTopView);
        }
        mTopView.setCompanyData(bean);
        if (mBaseInfoView == null) {
            mBaseInfoView = new DetailBaseInfoView(getContext());
            mContainer.addView(mBaseInfoView);
        }
        mBaseInfoView.setData(bean);
        if (mProgressView == null) {
            mProgressView = new DetailCheckProgressView(getContext());
            mContainer.addView(mProgressView);
        }
        // For this status the diagram is read without a null check, so the bean must carry one; a
        // null diagram throws a NullPointerException.
        mProgressView.setFlowChartData(bean.getDiagram().getChildren());
    }

    //注册成功
    private void initCompStatus2(CompanyDetailBean bean) {
        if (mTopView == null) {
            mTopView = new DetailTopInfoView(getContext());
            mContainer.addView(mTopView);
        }
        mTopView.setCompanyData(bean);
        if (mBaseInfoView == null) {
            mBaseInfoView = new DetailBaseInfoView(getContext());
            mContainer.addView(mBaseInfoView);
        }
        mBaseInfoView.setData(bean);
        if (mLicenseInfoView == null) {
            mLicenseInfoView = new DetailBizLicenseView(getContext());
            mContainer.addView(mLicenseInfoView);
        }
        // The licence, bank and tax sections each receive only their own part of the bean, while
        // the top and base sections receive the whole bean.
        mLicenseInfoView.setData(bean.getLicence());
        if (mBankInfoView == null) {
            mBankInfoView = new DetailBankOpenView(getContext());
            mContainer.addView(mBankInfoView);
        }
        mBankInfoView.setData(bean.getBank());
        if (mTaxInfoView == null) {
            mTaxInfoView = new DetailTaxTypeView(getContext());
            mContainer.addView(mTaxInfoView);
        }
        mTaxInfoView.setData(bean.getTaxation());
    }

    //核名失败
    private void initCompStatus3(CompanyDetailBean bean) {
        if (mTopView == null) {
            mTopView = new DetailTopInfoView(getContext());
            mContainer.addView(mTopView);
        }
        mTopView.setCompanyData(bean);
        // For a failed name check the base and progress sections are optional: each is created and
        // filled only when its part of the bean exists, otherwise a section left from an earlier
        // call keeps its old data.
        if (bean.getBase() != null) {
            if (mBaseInfoView == null) {
                mBaseInfoView = new DetailBaseInfoView(getContext());
                mContainer.addView(mBaseInfoView);
            }
            // Receives the whole bean, not getBase(); getBase() is used only as the presence test.
            mBaseInfoView.setData(bean);
        }
        if (bean.getDiagram() != null) {
            if (mProgressView == null) {
                mProgressView = new DetailCheckProgressView(getContext());
                mContainer.addView(mProgressView);
            }
            mProgressView.setFlowChartData(bean.getDiagram().getChildren());
        }
    }

    //注销中
    private void initCompStatus4(CompanyDetailBean bean) {
        // Cancelling shows the top, base and licence sections; initModule adds the cancellation
        // certificates afterwards.
        if (mTopView == null) {
            mTopView = new DetailTopInfoView(getContext());
            mContainer.addView(mTopView);
        }
        mTopView.setCompanyData(bean);
        if (mBaseInfoView == null) {
            mBaseInfoView = new DetailBaseInfoView(getContext());
            mContainer.addView(mBaseInfoView);
        }
        mBaseInfoView.setData(bean);
        if (mLicenseInfoView == null) {
            mLicenseInfoView = new DetailBizLicenseView(getContext());
            mContainer.addView(mLicenseInfoView);
        }
        mLicenseInfoView.setData(bean.getLicence());
    }

    private void initCancelFile(List<CancelFile> list) {
        // The certificate section is created on first use and appended after whatever status
        // sections exist at that moment.
        if (mCancelProveView == null) {
            mCancelProveView = new DetailCancelProveView(getContext());
            mContainer.addView(mCancelProveView);
        }
        mCancelProveView.setData(list);
    }


    @Override
    public void initData() {
        // Only starts the request; the result is rendered when the contract callback setData is
        // invoked.
        mPresenter.getData(mCompanyId);
    }

    @Override
    protected void errorReload() {
        super.errorReload();
        // Reissues the request after the base reset; because sections are reused, a successful
        // retry refreshes them instead of stacking new ones.
        initData();
    }

    @Override
    public void setData(CompanyDetailBean bean) {
        mBean = bean;
        initModule(bean);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_company_detail;
    }
}
