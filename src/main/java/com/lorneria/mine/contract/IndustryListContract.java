/*
 * Pairs loading an industry list by id with saving through a caller-supplied url and parameter
 * map; the view receives an ArrayList of IndustryListBean.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.mine.bean.IndustryListBean;

import java.util.ArrayList;
import java.util.Map;

public interface IndustryListContract {
    interface IndustryListPresenterImp extends BasePresenter<IndustryListView> {
        void getData(String id);

        void saveData(String url, Map<String, Object> map);
    }

    interface IndustryListView extends BaseView {
        void setData(ArrayList<IndustryListBean> list);
    }
}
