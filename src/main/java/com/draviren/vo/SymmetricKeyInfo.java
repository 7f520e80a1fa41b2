package com.draviren.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 对称加密需要使用到的密钥key，偏移量
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SymmetricKeyInfo {
    /**
     * 对称加密的key
     */
    private String symmetricKey;
    /**
     * 对称解密的偏移量
     */
    private String offset;
}
