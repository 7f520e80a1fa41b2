/*
 * Message center list built on a pull-to-refresh recycler, with each page loaded through the
 * presenter and returned through setData. Tapping a message marks it read in the adapter at once,
 * passes it to MsgHandle, and then reports the read to the presenter.
 */
package com.lorneria.mine.activity;

import butterknife.BindView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.lorneria.R;
import com.lorneria.mine.adapter.MsgCenterAdapter;
import com.lorneria.mine.bean.MsgListBean;
import com.lorneria.mine.contract.MsgCenterContract;
import com.lorneria.mine.handle.MsgHandle;
import com.lorneria.mine.presenter.MsgCenterPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

/**
 * 消息中心
 */
public class MsgCenterActivity extends MVPBaseActivity<MsgCenterContract.MsgCenterView, MsgCenterPresenter> implements MsgCenterContract.MsgCenterView {
    @BindView(R.id.refreshRecyclerView)
    protected RefreshRecyclerView mRefresh;
    private MsgCenterAdapter mAdapter;

    @Override
    public void initView() {
        setMidTitle("消息中心");
        initRecycler();
    }

    /**
     * The adapter starts with null data, and rows come only from page beans the presenter returns.
     */
    private void initRecycler() {
        mAdapter = new MsgCenterAdapter(mRefresh.getRecyclerView(), null);
        mRefresh.initWidget(mAdapter, new ListSpacingItemDecoration(), new RefreshRecyclerView.onRefreshRecyclerWithFlagListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, int page, int pageSize, String flag) {
                mPresenter.getData(page, pageSize, flag);
            }
        });
        // Requested after initWidget, so the data listener is already registered.
        mRefresh.autoRefresh();
    }

    @Override
    public void initOnClickListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MsgListBean>() {
            @Override
            public void onClick(MsgListBean bean, int position) {
                // The row is marked read locally first, so it updates without waiting for the
                // request.
                mAdapter.readPos(position);
                MsgHandle.handleMsg(bean, 2);
                mPresenter.msgRead(bean.getId());
            }
        });
    }

    @Override
    public int initLayoutView() {
        return R.layout.layout_refresh_reclerview;
    }

    @Override
    public void setData(PageBean<MsgListBean> bean, String flag) {
        // flag is the value the widget passed to getData, handed back unchanged.
        mRefresh.setPageBean(bean, flag);
    }
}
