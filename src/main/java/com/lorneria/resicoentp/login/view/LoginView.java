package com.lorneria.resicoentp.login.view;

/**
 * Description: 登陆
 */
public interface LoginView {

}
