/*
 * Generic wrapper whose data type is chosen per call, for example ObjectBean<List<MsgBean>> for
 * the message list.
 */
package com.lorneria.resicoentp.base.bean;

/**
 * 接口返回的统一外壳 {code, errmsg, data}：code 10000 为成功
 */
public class ObjectBean<T> {
    private int code;
    private String errmsg;
    /**
     * Holds a T, and ObjectBean<Object> leaves its shape open to the caller.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
