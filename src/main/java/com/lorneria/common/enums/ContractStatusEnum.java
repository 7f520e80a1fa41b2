/*
 * Pairs each contract status code (0, 1 or 3) with its display label; getKey returns the code and
 * getValue the text.
 */
package com.lorneria.common.enums;

/**
 * 合同状态
 *
 */
public enum ContractStatusEnum {
    STATUS_0(0,"未开始"),
    STATUS_1(1,"履行中"),
    STATUS_3(3,"已到期");

    private Integer key;
    private String value;

    ContractStatusEnum(Integer key, String value) {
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
