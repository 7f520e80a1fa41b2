/*
 * Extends SmartRefreshLayout only to add autoLoading, which starts a load-more directly from code.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does nothing once the layout has been marked as having no more data through
     * setLoadmoreFinished, which MySmartRefreshRecycler does after a short page.
     */
    public void autoLoading(){
        if (!mLoadmoreFinished) {
            setStateDirectLoading();
        }
    }
}
