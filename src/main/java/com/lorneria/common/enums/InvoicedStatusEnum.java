/*
 * Invoicing status codes 1 to 4 with Chinese labels for not invoiced, invoiced, failed and split
 * invoicing succeeded; getKey and getValue read them.
 */
package com.lorneria.common.enums;

/**
 * 开票状态
 *
 */
public enum InvoicedStatusEnum {
    STATUS_1(1,"未开票"),
    STATUS_2(2,"开票成功"),
    STATUS_3(3,"开票失败"),
    STATUS_4(4,"分开票成功");

    private Integer key;
    private String value;

    InvoicedStatusEnum(Integer key, String value) {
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
