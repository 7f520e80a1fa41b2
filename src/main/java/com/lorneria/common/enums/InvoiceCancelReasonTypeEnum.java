/*
 * Lists the reasons an invoice cancellation can give, each with an integer key from 1 to 10 and a
 * Chinese label. getKey returns the number and getValue returns the label, with 10 covering any
 * other reason.
 */
package com.lorneria.common.enums;

public enum  InvoiceCancelReasonTypeEnum{
    PERSONAL_REASONS(1,"自身原因"),
    INFO_ERROR(2,"发票信息有误"),
    CONTRACT_CHANGE(3,"合同更改"),
    LOST_INVOICE(4,"发票遗失"),
    OPERATION_WRONG(5,"企业操作有误"),
    POLICY_ADJUSTMENT(6,"政策调整"),
    INVOICE_INCONSISTENT_WITH_APPLICATION(7,"发票内容与申请内容不一致"),
    DAMAGED_INVOICE(8,"发票受损"),
    DUPLICATE_INVOICE(9,"发票开具重复"),
    OTHERS(10,"其他原因");;

    private Integer key;
    private String value;

    InvoiceCancelReasonTypeEnum(Integer key, String value) {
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
