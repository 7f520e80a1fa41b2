// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic pull-up footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {
    private boolean mNoMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        showText("上拉加载更多", false);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        showText(noMoreData ? "没有更多数据了" : "上拉加载更多", false);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) return;
        switch (newState) {
            case None:
                if (oldState == RefreshState.LoadFinish) break; // keeps the finish text while sliding back
            case PullUpToLoad:
                showText("上拉加载更多", false);
                break;
            case ReleaseToLoad:
                showText("释放立即加载", false);
                break;
            case Loading:
                showText("正在加载...", true);
                break;
            default:
                break;
        }
    }

    /**
     * The stub returns nothing here, while the library's onFinish returns how many milliseconds to
     * keep the finish text before sliding back.
     */
    @Override
    public void onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) showText(success ? "加载完成" : "加载失败", false);
    }
}
