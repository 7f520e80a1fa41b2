/*
 * Shows why a company registration was rejected. The company id that arrives through routing goes
 * to a details presenter, and the presenter's callback fills in the rejection reason and the
 * company name.
 */
package com.lorneria.resicoentp.company.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.company.bean.CompanyDetailsInfoBean;
import com.lorneria.resicoentp.company.presenter.CompanyDetailsPresenter;
import com.lorneria.resicoentp.company.view.CompanyDetailsView;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.StringUtil;

@Route(path = "/com/lorneria/entp/company/pass/details")
public class CompanyPassDetailsActivity extends BaseActivity implements CompanyDetailsView {

    @Bind(R.id.tv_pass_details)
    TextView mTvPassDetails;
    @Bind(R.id.ev_company_name)
    EntryNewView mEvCompanyName;

    /**
     * Filled from the intent extra of the same name by the generated ARouter injector, and read by
     * initData.
     */
    @Autowired
    public String mCompanyId;
    private CompanyDetailsPresenter mCompanyDetailsPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_company_pass_details;
    }

    @Override
    public void initData() {
        mCompanyDetailsPresenter = new CompanyDetailsPresenter(this, this);
        // The result is delivered to initCompanyDetails on this activity, which is also passed as
        // the presenter's view.
        mCompanyDetailsPresenter.getCompanyDetails(mCompanyId);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("公司详情");
        setColorTitleBar(R.color.white, true);
        mEvCompanyName.setInfo("公司名称");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initCompanyDetails(CompanyDetailsInfoBean companyDetailsInfoBean) {
        if (companyDetailsInfoBean != null) {
            mTvPassDetails.setText("不通过原因：" + StringUtil.nullToStr(companyDetailsInfoBean.getRejectDesc()));
            if (companyDetailsInfoBean.getInfo() != null) {
                mEvCompanyName.setHint(companyDetailsInfoBean.getInfo().getCompanyName());
            }
        } else {
            ToastUtil.show(this, "查看公司详情失败", false);
        }
    }

}
