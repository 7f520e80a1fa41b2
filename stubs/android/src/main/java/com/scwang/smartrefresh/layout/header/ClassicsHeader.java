// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic pull-down header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

/**
 * The library's classic header also shows a flipping arrow and the last update time, while this
 * stub shows only text and a spinner.
 */
public class ClassicsHeader extends InternalClassics<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        showText("下拉可以刷新", false);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
                if (oldState == RefreshState.RefreshFinish) break; // keeps the finish text while sliding back
            case PullDownToRefresh:
                showText("下拉可以刷新", false);
                break;
            case ReleaseToRefresh:
                showText("释放立即刷新", false);
                break;
            case Refreshing:
                showText("正在刷新...", true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(RefreshLayout refreshLayout, boolean success) {
        showText(success ? "刷新完成" : "刷新失败", false);
    }
}
