/*
 * Declares a view and presenter pair in which presenter calls take org or account ids, and the
 * view receives protocols, user details, enterprise data and page jumps.
 */
package com.lorneria.company.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.mine.bean.ESignCooperEnterpriseBean;
import com.lorneria.mine.bean.ProtocolBean;

import java.util.List;

public interface ElectronTagContract {

    interface ElectronTagView extends BaseView {
        void setData();

        void updateProtocolList(List<ProtocolBean> list);

        void updateUserNameAndAccountId(String userName, String accountId);

        void jumpSignPage(String protocolUrl);

        void jumpAuthPage(String eseal, String accountId);

        /**
         * The enterprise data arrives as one ESignCooperEnterpriseBean, not as a List like the
         * protocols.
         */
        void updateEnterpriseList(ESignCooperEnterpriseBean data);

        void isPersonAuth(boolean isAuth);
    }

    interface ElectronTagPresenterImp extends BasePresenter<ElectronTagView> {

        void getData(String orgId);

        void checkAuthAccount();

        void getProtocolList(String orgId);

        void getUserInfo();

        /**
         * The caller passes its own callback here, so the real name can come back through
         * saveRealName.
         */
        void updateRealName(String userName, String userNo, AuthPersonCallback callback);

        void getEnterpriseList(String accountId);
    }


    /**
     * It has a single method, so it can be supplied as a lambda.
     */
    interface AuthPersonCallback {
        void saveRealName(String realName);
    }

}
