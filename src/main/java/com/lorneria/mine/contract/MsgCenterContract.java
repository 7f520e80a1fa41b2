/*
 * Pairs a paged message query, filtered by a subType string, with a view that receives each
 * PageBean of MsgListBean alongside that subType; a message is marked read by id.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.mine.bean.MsgListBean;
import com.widget.layout.PageBean;

public interface MsgCenterContract {
    interface MsgCenterPresenterImp extends BasePresenter<MsgCenterView> {
        void getData(int pageNum, int pageSize, String subType);

        void msgRead(String msgId);
    }

    interface MsgCenterView extends BaseView {
        void setData(PageBean<MsgListBean> pageBean, String subType);
    }
}
