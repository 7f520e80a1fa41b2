/*
 * Pairs a paged feedback query, driven by a parameter map, with a view that receives a PageBean of
 * FeedBackBean; the same tag string appears on both calls.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.mine.bean.FeedBackBean;
import com.widget.layout.PageBean;

import java.util.Map;

public interface FeedBackContract {
    interface FeedBackPresenterImp extends BasePresenter<FeedBackView> {
        void getFeedBackData(Map<String, Object> map, String tag);
    }

    interface FeedBackView extends BaseView {
        void setData(PageBean<FeedBackBean> pageBean, String tag);
    }
}
