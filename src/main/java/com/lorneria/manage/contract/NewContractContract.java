/*
 * Contract for a contract form: the presenter loads option lists and an existing contract, uploads
 * files, saves or submits, and deletes by ID.
 */
package com.lorneria.manage.contract;

import com.base.bean.FileBean;
import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.manage.bean.ContractBean;

import java.util.List;
import java.util.Map;

public interface NewContractContract {

    interface NewContractView extends BaseView {
        /**
         * Option lists arrive grouped under string keys, each a list of labelled options with
         * Integer values.
         */
        void setBaseData(Map<String, List<ValueLabelBean<Integer>>> data);

        void setData(ContractBean data);

        void setUploadImg(List<FileBean> data);
    }

    interface NewContractPresenterImp extends BasePresenter<NewContractView> {
        void getBaseData();

        void getContractInfo(String id);

        void saveData(ContractBean data, boolean isSubmit);

        /**
         * Files go up as strings, while setUploadImg hands the view FileBean objects.
         */
        void uploadImgs(List<String> files);

        void deleteData(String id);
    }

}
