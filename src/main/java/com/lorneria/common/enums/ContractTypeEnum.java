/*
 * Pairs the two contract type codes, 1 and 2, with their display labels, read back through getKey
 * and getValue.
 */
package com.lorneria.common.enums;

/**
 * 合同类型
 *
 */
public enum ContractTypeEnum {
    NORAML(1,"常规合同"),
    FORM(2,"框架合同");

    private Integer key;
    private String value;

    ContractTypeEnum(Integer key, String value) {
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
