/*
 * Wraps a single RecyclerView in a SmartRefreshLayout so that pull-to-refresh and load-more
 * request pages of ROW items through a caller-supplied listener. initWidget must run first: it
 * installs the adapter and layout, and registers handlers that reset or advance mPage before
 * calling the listener. Results come back through setPageBean, which replaces or appends adapter
 * data and ends the refresh or load-more state. autoRefresh regenerates mValidRequetFlag, and
 * setPageBean drops any result tagged with a different non-empty flag.
 */
package com.widget.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.utils.RadomUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 基于smartrefreshlayout无论是横向还是纵向RecyclerView的下拉刷新
 */

public class RefreshRecyclerView extends SmartRefreshLayout {

    /**
     * Page size passed to every getData call.
     */
    public static final int ROW = 20;

    /**
     * One-based page number of the most recent request; refresh resets it to 1 and load-more
     * increments it.
     */
    private int mPage = 1;

    private RecyclerView mRecyclerView;

    private BaseRecyclerAdapter mAdapter;

    private Context mCtx;

    /**
     * Tag of the request whose results setPageBean will accept; it is replaced on every
     * autoRefresh call.
     */
    private String mValidRequetFlag = "";

    public RefreshRecyclerView(Context context) {
        super(context);

        mCtx = context;
        // The RecyclerView is created here but only attached to the layout in initWidget.
        mRecyclerView = new RecyclerView(mCtx);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mCtx = context;
        mRecyclerView = new RecyclerView(mCtx);
    }

    /**
     * 初始化
     */
    public void initWidget(BaseRecyclerAdapter adapter, onRefreshRecyclerListener listener) {
        initWidget(adapter, null, null, listener, null);
    }

    /***
     * 初始化
     * @param adapter
     * @param itemDecoration
     * @param listener
     */
    public void initWidget(BaseRecyclerAdapter adapter, RecyclerView.ItemDecoration itemDecoration,
                           onRefreshRecyclerListener listener) {
        initWidget(adapter, null, itemDecoration, listener, null);
    }

    /**
     * 初始化
     */
    public void initWidget(BaseRecyclerAdapter adapter, onRefreshRecyclerWithFlagListener listener) {
        initWidget(adapter, null, null, null, listener);
    }

    /***
     * 初始化
     * @param adapter
     * @param itemDecoration
     * @param listener
     */
    public void initWidget(BaseRecyclerAdapter adapter, RecyclerView.ItemDecoration itemDecoration,
                           onRefreshRecyclerWithFlagListener listener) {
        initWidget(adapter, null, itemDecoration, null, listener);
    }

    /**
     * 初始化
     */
    private void initWidget(BaseRecyclerAdapter adapter, RecyclerView.LayoutManager layoutManager,
                            RecyclerView.ItemDecoration itemDecoration, onRefreshRecyclerListener listener
            , onRefreshRecyclerWithFlagListener listener2) {
        //判空
        if (adapter == null) {
            // Without an adapter nothing is set up, so mAdapter stays null and later setPageBean
            // calls return early.
            return;
        }

        mAdapter = adapter;

        //重置RecylerView的布局参数
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(params);
        // Clears earlier children so that calling initWidget again leaves a single RecyclerView in
        // the layout.
        removeAllViews();                       //清理之前添加进去的RecyclerView
        addView(mRecyclerView);                 //添加RecyclerView

        //设置LayoutManager及adapter
        if (layoutManager == null) {
            // Every public overload passes null here, so the list always uses a vertical
            // LinearLayoutManager.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mCtx));
        } else {
            mRecyclerView.setLayoutManager(layoutManager);
        }

        if (itemDecoration == null) {
            // With no decoration given, a ListSpacingItemDecoration built with four zeros is added
            // on each call.
            mRecyclerView.addItemDecoration(new ListSpacingItemDecoration(0, 0, 0, 0));
        } else {
            // A supplied decoration is added only while the RecyclerView has no decoration yet.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(itemDecoration);
            }
        }

        mRecyclerView.setAdapter(mAdapter);

        //设置刷新事件
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;

                // Each public overload supplies exactly one of the two listeners, so only one
                // getData call fires per refresh.
                if (listener != null) {
                    listener.getData(refreshLayout, mPage, ROW);
                }
                if (listener2 != null) {
                    listener2.getData(refreshLayout, mPage, ROW, mValidRequetFlag);
                }
            }
        });
        //设置加载事件
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so after page 1 has loaded the first load-more asks
                // for page 2.
                mPage++;

                if (listener != null) {
                    listener.getData(refreshLayout, mPage, ROW);
                }
                if (listener2 != null) {
                    listener2.getData(refreshLayout, mPage, ROW, mValidRequetFlag);
                }
            }
        });
    }

    /**
     * 设置数据
     *
     * @param pageBean
     */
    public void setPageBean(PageBean pageBean) {
        setPageBean(pageBean, null);
    }

    /**
     * 设置数据
     */
    public void setPageBean(PageBean pageBean, String requestFlag) {
        //判空
        if (mAdapter == null) {
            return;
        }

        // A null or empty flag skips this check; a non-empty flag must equal the one set by the
        // latest autoRefresh.
        if(!TextUtils.isEmpty(requestFlag)
                && !TextUtils.equals(requestFlag, mValidRequetFlag) ){
            return;
        }

        if (pageBean != null && pageBean.getRecords() != null) {
            // Page 1 replaces the adapter data; any later page is appended to it.
            if (pageBean.getCurrent() == 1) {
                mAdapter.refreshDatas(pageBean.getRecords());
            } else {
                mAdapter.loadMoreDatas(pageBean.getRecords());
            }

            // For example, total 45, size 20 and no pages value give 3 pages, so current 3 ends
            // load-more with no more data, while current 2 keeps loading enabled.
            if (pageBean.getCurrent() >= pageBean.getPages()) {                 //没有更多数据
                if (pageBean.getCurrent() == 1) {                               //当前页=1,刷新过来的空
                    finishRefreshWithNoMoreData();
                } else {                                                        //加载过来的空
                    finishLoadMoreWithNoMoreData();
                }
            } else {                                                            //有更多数据
                finishLoad();
            }
        } else { //返回空
            // A null page or null records list ends in the no-more-data state. An empty list is
            // set only when the adapter holds nothing, so existing rows stay.
            if (mAdapter.getDataCount() == 0) {
                mAdapter.refreshDatas(new ArrayList<>());
            }

            finishRefreshWithNoMoreData();
        }
    }

    /**
     * 获取RecyclerView
     *
     * @return
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 完成刷新
     */
    public void finishLoad() {
        // Closes both the load-more and the refresh indicator, whichever is active.
        finishLoadMore();
        finishRefresh();
    }

    /**
     * 手动触发onRefresh事件
     *
     * @return
     */
    @Override
    public boolean autoRefresh() {

        // Set before either path, so a later setPageBean carrying an older flag is rejected.
        mValidRequetFlag = RadomUtil.getRadmonString(6);

        //空闲状态时走原有流程
        if (getState() == RefreshState.None) {
            // While idle, the parent layout runs its own animated auto-refresh, which reaches
            // onRefresh through the library; otherwise the listener is called directly.
            return super.autoRefresh();
        }
        if (mRefreshListener == null) {
            return false;
        }
        //触发onRefresh
        mRefreshListener.onRefresh(RefreshRecyclerView.this);
        return true;
    }

    /**
     * 手动触发onRefresh事件
     *
     * @param forceRefresh 是否强制，强制时走原有流程
     * @return true表示成功
     */
    public boolean autoRefresh(boolean forceRefresh) {
        // Forced calls go through autoRefresh(), which also regenerates the flag.
        if (forceRefresh) {
            return autoRefresh();
        }

        //判空
        if (mRefreshListener == null) {
            return false;
        }

        // Non-forced calls skip the idle-state check and call the refresh listener directly,
        // whatever the current state.
        mValidRequetFlag = RadomUtil.getRadmonString(6);

        //触发onRefresh
        mRefreshListener.onRefresh(RefreshRecyclerView.this);
        return true;
    }

    /**
     * 校验请求标识合法性
     * @param requestFlag
     * @return
     */
    public boolean verifyFlag(String requestFlag){
        // Lets callers check whether a flag still matches the latest request before using its
        // result.
        return TextUtils.equals(mValidRequetFlag, requestFlag);
    }

    public interface onRefreshRecyclerListener {
        /**
         * Receives the page to load, with ROW as the page size.
         */
        void getData(RefreshLayout refreshLayout, int mPage, int ROW);
    }

    public interface onRefreshRecyclerWithFlagListener {
        /**
         * Also receives the current request flag, to be passed back to setPageBean so that replies
         * to superseded requests are filtered out.
         */
        void getData(RefreshLayout refreshLayout, int mPage, int ROW, String requestFlag);
    }
}
