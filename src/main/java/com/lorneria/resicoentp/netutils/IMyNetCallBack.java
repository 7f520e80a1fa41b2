/*
 * Callback receiving either a result with code and message, or an error.
 */
package com.lorneria.resicoentp.netutils;

public interface IMyNetCallBack<T> {
    void back(T body, int rollbackCode, String message);

    void backErro(String msg, int rollbackCode);
}
