/*
 * Service-process screen: it supplies its layout and sets the middle title to 服务流程界面, with no data
 * loading of its own.
 */
package com.lorneria.home.activity;

import com.base.mvp.activity.MVPBaseActivity;
import com.lorneria.R;
import com.lorneria.home.contract.ServiceProcedureContract;
import com.lorneria.home.presenter.ServiceProcedurePresenter;

/**
 * @describe 服务流程界面
 */
public class ServiceProcedureActivity extends MVPBaseActivity<ServiceProcedureContract.ServiceProcedureView, ServiceProcedurePresenter> implements ServiceProcedureContract.ServiceProcedureView {

    @Override
    public int initLayoutView() {
        return R.layout.activity_service_procedure;
    }

    @Override
    public void initView() {
        setMidTitle("服务流程界面");
    }
}
