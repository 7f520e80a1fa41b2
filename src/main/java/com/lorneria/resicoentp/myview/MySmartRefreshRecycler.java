/*
 * Wraps a MySmartRefreshLayout, a RecyclerView and an empty-state layout into one paged list with
 * a fixed page size of ROW. Callers set any custom header or footer, then call
 * setOnRefreshOnLoadmoreListener to install them along with the refresh and load-more callbacks.
 * They then attach an adapter with initRv and pass each page of results to setDataList. The page
 * counter mPage is shared: the callbacks reset or advance it before asking for data, and
 * setDataList overwrites it with the page the caller reports.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MySmartRefreshRecycler extends FrameLayout {
    /**
     * Page size sent to getData and used in the last-page test: a page with fewer than 20 items
     * ends load more.
     */
    public static final int ROW = 20;
    private MySmartRefreshLayout mSmartResfreshLayout;
    private RecyclerView mRv;
    /**
     * 1-based page number of the latest request or result.
     */
    private int mPage = 1;
    private LinearLayout mBaseEmpty;
    protected RefreshFooter mRefreshFooter;
    protected RefreshHeader mRefreshHeader;
    private Context mContext;


    /**
     * Inflates nothing, so the child views stay null with this constructor.
     */
    public MySmartRefreshRecycler(Context context) {
        super(context);
        this.mContext = context;
    }

    public MySmartRefreshRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.smartfefresh_recycler, this);
        mSmartResfreshLayout = (MySmartRefreshLayout) findViewById(R.id.srl_smart_refresh_layout);
        mRv = (RecyclerView) findViewById(R.id.rv_show);
        mBaseEmpty = (LinearLayout) findViewById(R.id.base_layout_empty);

    }

    /**
     * * 设置头部view
     *
     * @param refreshHeader
     */
    public void setRefreshHeader(RefreshHeader refreshHeader) {
        // Only stored here; it takes effect when setOnRefreshOnLoadmoreListener runs, so it must
        // be called before that.
        mRefreshHeader = refreshHeader;
    }

    /**
     * 设置尾部
     *
     * @param refreshFooter
     */
    public void setRefreshFooter(RefreshFooter refreshFooter) {
        mRefreshFooter = refreshFooter;

    }

    /**
     * 关闭尾部加载
     */
    public void closeFooter() {
        // Marks that no more data exists, which also makes autoLoading do nothing.
        mSmartResfreshLayout.setLoadmoreFinished(true);
    }

    /**
     * 设置背景
     *
     * @param background
     */
    public void setSmartResfreshLayoutBack(int background) {
        mSmartResfreshLayout.setBackgroundResource(background);
    }

    /**
     * 刷新和加载更多
     *
     * @param smartRefreshRecyclerListener
     */
    public void setOnRefreshOnLoadmoreListener(final SmartRefreshRecyclerListener smartRefreshRecyclerListener) {
        // Without a custom header or footer, the Classics ones are used.
        if (mRefreshHeader == null) {
            mSmartResfreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        } else {
            mSmartResfreshLayout.setRefreshHeader(mRefreshHeader);
        }
        if (mRefreshFooter == null) {
            mSmartResfreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        } else {
            mSmartResfreshLayout.setRefreshFooter(mRefreshFooter);
        }
        mSmartResfreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull to refresh always restarts from page 1.
                mPage = 1;
                smartRefreshRecyclerListener.getData(refreshLayout, mPage, ROW);
            }
        });
        mSmartResfreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load more asks for the next page, for example page 4 after page 3. If that
                // request fails, the caller can pass the old page back to setDataList to undo the
                // step.
                mPage = mPage + 1;
                smartRefreshRecyclerListener.getData(refreshLayout, mPage, ROW);
            }
        });
    }

    public void initRv(BaseRvAdapter baseRvAdapter) {
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(baseRvAdapter);
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }


    /**
     * Page 1 replaces the adapter contents and chooses between the list and the empty view; later
     * pages only append. A null list counts as a failed request and ends the refresh or load with
     * failure. A non-null list ends it with success, and its size decides whether more pages
     * exist: 20 items keep load more open, 7 items close it.
     */
    public <T> void setDataList(int mPage, List<T> dataList, BaseRvAdapter baseRvAdapter) {
        this.mPage = mPage;
        if (mPage == 1) {
            baseRvAdapter.clearList();
            if (dataList == null || dataList.size() == 0) {
                mBaseEmpty.setVisibility(VISIBLE);
                mRv.setVisibility(GONE);
                ImageView mIv = (ImageView) mBaseEmpty.findViewById(R.id.iv_base_img);
                TextView mTv = (TextView) mBaseEmpty.findViewById(R.id.tv_base_tv);
                mTv.setText("暂无数据");
            } else {
                mBaseEmpty.setVisibility(GONE);
                mRv.setVisibility(VISIBLE);
            }
        }
        if (dataList != null) {
            mSmartResfreshLayout.finishRefresh(true);
            mSmartResfreshLayout.finishLoadmore(true);
            if (dataList.size() < ROW) {
                mSmartResfreshLayout.setLoadmoreFinished(true);
            } else {
                mSmartResfreshLayout.setLoadmoreFinished(false);
            }
        } else {
            mSmartResfreshLayout.finishRefresh(false);
            mSmartResfreshLayout.finishLoadmore(false);
        }
        baseRvAdapter.addList(dataList);
        baseRvAdapter.notifyDataSetChanged();
    }


    public boolean isShowEmpty() {
        return mBaseEmpty.getVisibility() == VISIBLE;
    }

    /**
     * Implementations fetch the given page and report it through setDataList, which is where the
     * refresh and load spinners are finished.
     */
    public interface SmartRefreshRecyclerListener {
        public void getData(RefreshLayout refreshLayout, int page, int row);
    }

    public void autoLoading(){
        mSmartResfreshLayout.autoLoading();
    }

}
