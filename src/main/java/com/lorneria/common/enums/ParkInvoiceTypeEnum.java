/*
 * Pairs each park invoice type code, 1 or 2, with its display label, read back through getKey and
 * getValue.
 */
package com.lorneria.common.enums;

/**
 * 发票类型（园区）
 *
 */
public enum ParkInvoiceTypeEnum {
    TYPE_1(1,"普票"),
    TYPE_2(2,"专票");

    private Integer key;
    private String value;

    ParkInvoiceTypeEnum(Integer key, String value) {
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
