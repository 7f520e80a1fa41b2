/*
 * Declares two no-argument callbacks, unShowLoading and unRetryLoading, for views to implement.
 */
package com.lorneria.resicoentp.base.view;

public interface BaseView {

    void  unShowLoading();
    void  unRetryLoading();


}
