/*
 * Lombok value object that carries a message as two strings: a sign and its data.
 */
package com.draviren.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 报文信息
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Content {
    private String sign;
    private String data;
}
