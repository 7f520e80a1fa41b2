/*
 * Declares the presenter and view for adding feedback: the presenter loads type options, uploads
 * image paths and saves a FeedBackBean, while the view receives the integer-valued type list and
 * the uploaded FileBean entries.
 */
package com.lorneria.mine.contract;

import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.mine.bean.FeedBackBean;

import java.util.List;

public interface FeedBackAddContract {
    interface FeedBackAddPresenterImp extends BasePresenter<FeedBackAddView> {
        void getBaseData();

        void uploadImgs(List<String> imgs);

        void saveFeedBack(FeedBackBean feedBack);
    }

    interface FeedBackAddView extends BaseView {
        void setBaseData(List<ValueLabelBean<Integer>> types);

        void setUploadImg(List<FileBean> files);

        /**
         * Takes only a submit flag and a tag, with no payload.
         */
        void requestData(boolean isSubmit, String tag);
    }
}
