/*
 * Holds the login token fields, with Lombok accessors. expiresIn is a boxed Long and may be null.
 */
package com.base.token;

import lombok.Data;

/**
 * 登录凭证
 */
@Data
public class TokenBean {
    private String accessToken;
    private String refreshToken;
    private String tokenType;
    /**
     * 有效期（秒）
     */
    private Long expiresIn;
    private String userId;
}
