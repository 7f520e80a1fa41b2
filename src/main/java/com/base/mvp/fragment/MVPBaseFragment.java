package com.base.mvp.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.base.base.BaseFragment;
import com.base.mvp.base.BasePresenterImpl;
import com.base.mvp.base.BaseView;

/**
 * The presenter is made from the type argument P and attached before BaseFragment.onCreate runs
 * initView. It is detached on destroy.
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseFragment implements BaseView {
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = BasePresenterImpl.create(this, MVPBaseFragment.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
