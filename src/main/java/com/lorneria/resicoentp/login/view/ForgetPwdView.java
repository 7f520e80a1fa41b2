package com.lorneria.resicoentp.login.view;

/**
 * Description: 忘记密码
 */
public interface ForgetPwdView {

}
