package com.base.mvp.activity;

import android.os.Bundle;

import com.base.base.BaseActivity;
import com.base.mvp.base.BasePresenterImpl;
import com.base.mvp.base.BaseView;

/**
 * The presenter is made from the type argument P and attached before BaseActivity.onCreate runs
 * initView, so subclasses can use mPresenter there. It is detached on destroy.
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseActivity implements BaseView {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = BasePresenterImpl.create(this, MVPBaseActivity.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
