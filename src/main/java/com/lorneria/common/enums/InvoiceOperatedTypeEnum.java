/*
 * Holds the invoice-issuing code 2 with its display label; getKey gives the number and getValue
 * the text.
 */
package com.lorneria.common.enums;

/**
 * 开票方式（自开 / 代开）
 *
 */
public enum InvoiceOperatedTypeEnum {
    AGENT(2,"代开");

    private Integer key;
    private String value;

    InvoiceOperatedTypeEnum(Integer key, String value) {
        this.key = key;
        this.value = value;
    }

    public Integer getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
