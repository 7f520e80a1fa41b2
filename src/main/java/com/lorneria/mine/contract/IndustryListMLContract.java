/*
 * Pairs a by-id IndustryMLBean lookup with a view that receives the list; the flag is a boxed
 * Boolean, so callers may pass null.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.mine.bean.IndustryMLBean;

import java.util.ArrayList;

public interface IndustryListMLContract {
    interface IndustryListMLPresenterImp extends BasePresenter<IndustryListMLView> {
        void getData(String id, Boolean flag);
    }

    interface IndustryListMLView extends BaseView {
        void setData(ArrayList<IndustryMLBean> list);
    }
}
