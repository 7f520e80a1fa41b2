/*
 * Read-only here: every field has a getter and none has a setter.
 */
package com.lorneria.resicoentp.base.bean;

/**
 * 授权接口的返回（不带ObjectBean外壳）；失败时只有code和message
 */
public class TokensBean {
    private String access_token;
    private String refresh_token;
    /**
     * An int, so it reads 0 when the reply does not set it.
     */
    private int code;
    private String message;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
