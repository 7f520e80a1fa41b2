/*
 * Contract for a customer form with the same load, save-or-submit and upload steps as the contract
 * form, but with a single option list and no delete.
 */
package com.lorneria.manage.contract;

import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.manage.bean.CustomerBean;

import java.util.List;

public interface NewCustomerContract {

    interface NewCustomerView extends BaseView {
        void setBaseData(List<ValueLabelBean<Integer>> data);

        void setCustomerInfo(CustomerBean bean);

        void setUploadImg(List<FileBean> data);
    }

    interface NewCustomerPresenterImp extends BasePresenter<NewCustomerView> {
        void getBaseData();

        void getCustomerInfo(String id);

        void saveData(CustomerBean data, boolean isSubmit);

        /**
         * Files go up as strings, while setUploadImg hands the view FileBean objects.
         */
        void uploadImgs(List<String> files);
    }

}
