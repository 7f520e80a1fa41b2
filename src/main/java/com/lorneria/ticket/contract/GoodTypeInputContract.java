/*
 * Declares an MVP pair in which the presenter takes a treeCode string plus two int values, flag
 * and type, and the view receives an ArrayList of strings.
 */
package com.lorneria.ticket.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;

import java.util.ArrayList;

public interface GoodTypeInputContract {
    interface GoodTypeInputView extends BaseView {
        void setData(ArrayList<String> data);
    }

    interface GoodTypeInputPresenterImp extends BasePresenter<GoodTypeInputView> {
        void getData(String treeCode, int flag, int type);
    }
}
