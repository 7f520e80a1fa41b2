/*
 * Pairs each invoice format code, 1 or 2, with its display label, read back through getKey and
 * getValue.
 */
package com.lorneria.common.enums;

/**
 * 发票版式（电子票 / 纸质票）
 *
 */
public enum UstaxTicketTypeEnum {
    ELECTRIC(1,"电子票"),
    PAPER(2,"纸质票");

    private Integer key;
    private String value;

    UstaxTicketTypeEnum(Integer key, String value) {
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
