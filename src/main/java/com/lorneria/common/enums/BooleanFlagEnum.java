/*
 * Maps the integer flag 1 or 0 to its display label; getKey gives the number and getValue the
 * text.
 */
package com.lorneria.common.enums;

/**
 * 是否标识
 *
 */
public enum BooleanFlagEnum {
    YES(1,"是"),
    NO(0,"否");

    private Integer key;
    private String value;

    BooleanFlagEnum(Integer key, String value) {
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
