/*
 * Extends the address selection view contract with a callback that delivers a user bean and a
 * no-argument updateUserDate notification.
 */
package com.lorneria.resicoentp.index.view;

import com.lorneria.resicoentp.address.view.AddressSelectListView;
import com.lorneria.resicoentp.index.bean.UserBean;

public interface UserInfoView extends AddressSelectListView {

    void setUserInfo(UserBean bean);

    void updateUserDate();

}
