/*
 * Named response cases, each paired with the numeric code that getCode returns.
 */
package com.draviren.enums;

/**
 * 响应码
 */
public enum RespEnum {
    /**
     * 成功
     */
    S00000000(10000),
    /**
     * 密钥或签名错误，需重新获取密钥
     */
    E00000001(10005);

    private final Integer code;

    RespEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
