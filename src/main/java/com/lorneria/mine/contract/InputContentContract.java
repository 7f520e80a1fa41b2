/*
 * Declares a presenter that loads content and saves it to a caller-given url with a parameter map;
 * the view's setData takes no arguments.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

import java.util.Map;

public interface InputContentContract {
    interface InputContentPresenterImp extends BasePresenter<InputContentView> {
        void getData();

        void saveData(String url, Map<String, Object> map);
    }

    interface InputContentView extends BaseView {
        void setData();
    }
}
