/*
 * Test screen whose buttons produce strings for a list. One button asks the presenter for data,
 * three append fixed TestData strings, one posts a TestMsgEvent, and one opens the test login
 * route. Every row arrives through setData, whether it comes from a click or from the event
 * received by onMsgEvent. Pull-to-refresh replaces the list with an empty one.
 */
package com.lorneria.Test;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.activity.MVPBaseActivity;
import com.lorneria.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测试页：每个按钮的结果追加到列表，下拉清空列表
 */
public class TestActivity extends MVPBaseActivity<TestView, TestPresenter> implements TestView {
    @BindView(R.id.test)
    Button test;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefresh;

    private TestAdapter mAdapter;

    @Override
    public int initLayoutView() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        setMidTitle("测试");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty.
        mAdapter = new TestAdapter(mRecyclerView, new ArrayList<>());
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mAdapter.refreshDatas(new ArrayList<>());
            // Clearing the list is synchronous, so the refresh indicator can be stopped right
            // away.
            mRefresh.finishRefresh();
        });
    }

    @OnClick({R.id.test, R.id.test2, R.id.test3, R.id.test4, R.id.test5, R.id.test6})
    public void OnBindClick(View v) {
        switch (v.getId()) {
            case R.id.test:
                mPresenter.getData();
                break;
            case R.id.test2:
                setData(TestData.custCodeList);
                break;
            case R.id.test3:
                setData(TestData.cusList);
                break;
            case R.id.test4:
                setData(TestData.contractList);
                break;
            case R.id.test5:
                // Any registered subscriber receives the event, including onMsgEvent below, which
                // appends "TestMsgEvent 5".
                EventBus.getDefault().post(new TestMsgEvent(5));
                break;
            case R.id.test6:
                ARouter.getInstance().build("/app/test/login").navigation();
                break;
        }
    }

    /**
     * MAIN thread mode means the adapter is only touched on the UI thread, even if the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(TestMsgEvent event) {
        setData("TestMsgEvent " + event.getMType());
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    /**
     * The single entry point for new rows, used by the click handlers, by onMsgEvent and by the
     * TestView contract.
     */
    @Override
    public void setData(String msg) {
        mAdapter.loadOneData(msg);
    }
}
