/*
 * Declares an MVP pair for a goods list. The presenter takes a name and a treeCode, and the view
 * receives an ArrayList of string-valued ValueLabelBean entries.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.ValueLabelBean;

import java.util.ArrayList;

public interface GoodListContract {
    interface GoodListView extends BaseView {
        void setData(ArrayList<ValueLabelBean<String>> data);
    }

    interface GoodListPresenterImp extends BasePresenter<GoodListView> {
        void getData(String name, String treeCode);
    }
}
