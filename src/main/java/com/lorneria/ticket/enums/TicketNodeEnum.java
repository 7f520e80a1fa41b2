/*
 * Maps node codes 5001 through 5015 to display labels, and resolves a ValueLabelBean to its
 * matching constant by a linear scan over values().
 */
package com.lorneria.ticket.enums;

import com.lorneria.common.bean.ValueLabelBean;

public enum TicketNodeEnum {
    INVOICE_APPLY(5001, "申请开票"),
    INVOICE_AUDIT(5002, "审核信息"),
    INVOICE(5003, "开票"),
    INVOICE_PRE_MODIFY(5004, "上传发票"),
    INVOICE_CHECK(5005, "发票核对"),
    INVOICE_SEND(5006, "寄送发票"),
    INVOICE_RECEIVE(5007, "等待收件"),
    INVOICE_INFO_UPDATE(5008, "信息修改"),
    INVOICE_UPDATE_PERFECT(5009, "开票信息修改"),
    INVOICE_UPDATE(5010, "修改发票"),
    INVOICE_CANCEL_APPLY(5011, "申请作废"),
    INVOICE_CANCEL_MODIFY(5012, "审核信息"),
    INVOICE_CANCEL(5013, "发票作废"),
    INVOICE_RUSH(5014, "发票冲红"),
    INVOICE_CANCEL_UPDATE(5015, "信息修改");

    private Integer value;
    private String label;

    TicketNodeEnum(Integer value, String label) {
        this.value = value;
        this.label = label;
    }

    public Integer getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns null for a null bean or for a value no constant has, such as 5016. Some labels
     * repeat, for example 5002 and 5012, so lookup goes by value only.
     */
    public static TicketNodeEnum getNodeEnum(ValueLabelBean<Integer> bean) {
        if (bean == null) {
            return null;
        }
        for (TicketNodeEnum tne : TicketNodeEnum.values()) {
            // equals on the boxed Integer compares by value, so 5003 matches INVOICE. A null bean
            // value makes equals false for every constant, and the method returns null.
            if (tne.getValue().equals(bean.getValue())) {
                return tne;
            }
        }
        return null;
    }
}
