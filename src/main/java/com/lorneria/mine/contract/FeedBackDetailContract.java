/*
 * Declares the feedback detail presenter and view: load one feedback by id, apply a mark to a
 * feedback id, and resolve a string of file ids, with a list of urls passed alongside, into
 * FileBean entries.
 */
package com.lorneria.mine.contract;

import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.mine.bean.FeedBackBean;

import java.util.ArrayList;
import java.util.List;

public interface FeedBackDetailContract {
    interface FeedBackDetailPresenterImp extends BasePresenter<FeedBackDetailView> {
        void getData(String id);

        /**
         * The mark is a ValueLabelBean with an Integer value, the same type the add screen uses
         * for its feedback types.
         */
        void applyMark(String feedbackId, ValueLabelBean<Integer> fl);

        void getFileUrlsFromIds(String ids, List<String> urls);
    }

    interface FeedBackDetailView extends BaseView {

        void setData(FeedBackBean bean);

        void applySuccess();

        void onGetSuccess(String url, ArrayList<FileBean> ossUrl);
    }
}
