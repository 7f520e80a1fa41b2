/*
 * Pairs each invoicing-method code, 1 or 2, with its display label, read back through getKey and
 * getValue.
 */
package com.lorneria.common.enums;

/**
 * 开票方式
 *
 */
public enum InvoiceSetTypeEnum {
    GENERAL(1,"常规开票"),
    CHECKLIST(2,"清单开票");

    private Integer key;
    private String value;

    InvoiceSetTypeEnum(Integer key, String value) {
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
