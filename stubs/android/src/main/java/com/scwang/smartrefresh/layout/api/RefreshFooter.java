// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a pull-up footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows that the list has no more pages. */
    void setNoMoreData(boolean noMoreData);
}
