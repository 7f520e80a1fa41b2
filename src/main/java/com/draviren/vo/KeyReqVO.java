/*
 * Serializable Lombok request object that carries a client id and client secret when asking for
 * key information.
 */
package com.draviren.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 获取密钥信息请求入参对象
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class KeyReqVO implements Serializable {
    private String clientSecret;
    private String clientId;
}
