/*
 * Pairs a single-address view with its presenter, which loads by ID, saves a bean or deletes by
 * ID.
 */
package com.lorneria.manage.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.manage.bean.AddressBean;

public interface AddressNewContract {

    /**
     * The view gets the loaded bean or a no-argument deletion callback, and declares no callback
     * for saving.
     */
    interface AddressNewView extends BaseView {
        void setData(AddressBean data);

        void deleteSuccess();
    }

    interface AddressNewPresenterImp extends BasePresenter<AddressNewView> {
        void getData(String id);

        void saveData(AddressBean data);

        void deleteData(String id);
    }

}
