/*
 * Keeps a presenter of type P for the lifetime of each scroll-tab activity.
 */
package com.lorneria.common.activity.base;

import android.os.Bundle;

import com.base.mvp.base.BasePresenterImpl;
import com.base.mvp.base.BaseView;

/**
 * 描述: 可滚动并置顶Tab悬浮的MVP Activity：BaseScrollTabActivity 加上 MVPBaseActivity 的 presenter
 * （由类型参数 P 创建，在 initView 之前绑定，销毁时解绑）
 */
public abstract class MVPBaseScrollTabActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseScrollTabActivity implements BaseView {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so the presenter exists before the base class sets up the
        // views.
        mPresenter = BasePresenterImpl.create(this, MVPBaseScrollTabActivity.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cuts the presenter's link to this view after the base teardown has run.
        mPresenter.detachView();
    }
}
