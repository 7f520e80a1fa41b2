/*
 * Pairs the taxpayer-type codes 1001 and 1002 with their display labels, read back through getKey
 * and getValue.
 */
package com.lorneria.common.enums;

/**
 * 纳税人类型
 *
 */
public enum TaxpayerEnum {
    SMALL(1001,"小规模纳税人"),
    NORMAL(1002,"一般纳税人");

    private Integer key;
    private String value;

    TaxpayerEnum(Integer key, String value) {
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
