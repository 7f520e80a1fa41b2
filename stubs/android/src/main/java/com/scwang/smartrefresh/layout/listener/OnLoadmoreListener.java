// Stands in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout): the older name of OnLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
