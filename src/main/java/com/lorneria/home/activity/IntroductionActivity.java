/*
 * Shows a list of IntroductionBean items in a RecyclerView under a TitleLayout with a white back
 * icon. initView sets up the spaced list and adapter, and initData asks the presenter for data.
 * setData passes each result to the adapter.
 */
package com.lorneria.home.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.widget.TitleLayout;
import com.lorneria.home.adapter.IntroductionAdapter;
import com.lorneria.home.bean.IntroductionBean;
import com.lorneria.home.contract.IntroductionContract;
import com.lorneria.home.presenter.IntroductionPresenter;

import java.util.List;

public class IntroductionActivity extends MVPBaseActivity<IntroductionContract.IntroductionView, IntroductionPresenter> implements IntroductionContract.IntroductionView {

    @BindView(R.id.tl_layout)
    protected TitleLayout mTitleLayout;

    @BindView(R.id.recycler)
    protected RecyclerView mRecyclerView;

    private IntroductionAdapter mAdapter;

    @Override
    public int initLayoutView() {
        return R.layout.activity_introduction;
    }

    @Override
    public void initView() {
        ActivityUtils.setFullScreen(this, false);
        hideActionBar();
        // Adds 10dp of spacing on two sides of each item, converted to pixels; the other two sides
        // are 0.
        mRecyclerView.addItemDecoration(new ListSpacingItemDecoration(ResourcesUtil.dip2px(10), 0, ResourcesUtil.dip2px(10), 0));
        mAdapter = new IntroductionAdapter(mRecyclerView, null);
        mRecyclerView.setAdapter(mAdapter);
        mTitleLayout.getImgBack().setImageResource(R.mipmap.ic_back_white);
    }

    @Override
    public void initData() {
        mPresenter.getData();
        setData(null);
    }

    @Override
    public void setData(List<IntroductionBean> introductionBeans) {
        // Both null and an empty list reach the adapter as null, so the adapter handles a single
        // "no data" case.
        if (introductionBeans == null || introductionBeans.size() == 0) {
            mAdapter.refreshDatas(null);
        } else {
            mAdapter.refreshDatas(introductionBeans);
        }
    }
}
