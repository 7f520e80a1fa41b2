/*
 * Lists the user's feedback in a paging RefreshRecyclerView. Each refresh or page load asks the
 * presenter for that page, and the answer comes back through setData with the flag it was
 * requested with. Row taps and the add button open other screens through ARouter, and an EventBus
 * message reloads the list.
 */
package com.lorneria.mine.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.BtnUtils;
import com.lorneria.R;
import com.lorneria.mine.adapter.FeedBackAdapter;
import com.lorneria.mine.bean.FeedBackBean;
import com.lorneria.mine.contract.FeedBackContract;
import com.lorneria.mine.event.EventFeedBackRefush;
import com.lorneria.mine.presenter.FeedBackPresenter;
import com.net.util.RequestParamsFactory;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见反馈: my feedback, paged; a row opens its detail, the button adds one. A submitted
 * feedback (EventFeedBackRefush) reloads the list.
 */
public class FeedBackActivity extends MVPBaseActivity<FeedBackContract.FeedBackView, FeedBackPresenter> implements FeedBackContract.FeedBackView {
    private RefreshRecyclerView mRefresh;
    private FeedBackAdapter mAdapter;

    @Override
    public int initLayoutView() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        setMidTitle("意见反馈");
        mRefresh = findViewById(R.id.feedback_refresh);
        // The adapter starts without data, and rows arrive only through setData.
        mAdapter = new FeedBackAdapter(mRefresh.getRecyclerView(), null);
        // The cast picks the listener form that carries a flag, which comes back as setData's tag
        // and is handed to setPageBean.
        mRefresh.initWidget(mAdapter, new ListSpacingItemDecoration(), (RefreshRecyclerView.onRefreshRecyclerWithFlagListener) (refreshLayout, page, pageSize, flag) ->
                mPresenter.getFeedBackData(RequestParamsFactory.getPageMap(page, pageSize), flag));
        // This automatic refresh loads the first page, since there is no initData here.
        mRefresh.autoRefresh();
    }

    @Override
    public void initOnClickListener() {
        // The row's id goes as mId, the extra FeedBackDetailActivity reads.
        mAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<FeedBackBean>) (bean, position) ->
                ARouter.getInstance().build("/app/mine/feedback/detail").withString("mId", bean.id).navigation());
        findViewById(R.id.feedback_add).setOnClickListener((View v) -> {
            if (BtnUtils.isEffectiveClick()) {
                ARouter.getInstance().build("/app/mine/feedback/add").navigation();
            }
        });
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsg(EventFeedBackRefush msg) {
        mRefresh.autoRefresh();
    }

    @Override
    public void setData(PageBean<FeedBackBean> pageBean, String tag) {
        mRefresh.setPageBean(pageBean, tag);
    }
}
