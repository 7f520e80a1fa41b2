/*
 * Declares the user info presenter and view: load and save a UserInfoBean, upload an avatar from
 * an image path, send a parameter map to a phone url, log out, and check the account.
 */
package com.lorneria.mine.contract;

import com.base.mvp.base.BasePresenter;
import com.base.mvp.base.BaseView;
import com.lorneria.common.bean.UserInfoBean;

import java.util.Map;

public interface UserInfoContract {
    interface UserInfoPresenterImp extends BasePresenter<UserInfoView> {
        void getData();

        void saveData(UserInfoBean userInfo);

        void uploadAvatar(String imgPath);

        void modifyUserData(String phoneUrl, Map<String, Object> param);

        void logout();

        void checkAuthAccount();
    }

    interface UserInfoView extends BaseView {
        void setData(UserInfoBean userInfo);

        void refresh();

        /**
         * Takes two strings, the avatar and a separate center avatar url.
         */
        void uploadAvatarSuccess(String avatar, String centerAvatarUrl);

        void isPersonAuth(boolean isOwnerAuth);
    }
}
