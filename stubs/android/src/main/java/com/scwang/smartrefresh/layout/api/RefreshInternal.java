// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what a header and a footer share.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** colors[0] is the background, colors[1] (if given) the text colour. */
    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onFinish(RefreshLayout refreshLayout, boolean success);
}
