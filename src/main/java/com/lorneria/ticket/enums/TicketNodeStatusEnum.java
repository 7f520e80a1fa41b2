/*
 * Maps status codes to display labels, with 1 to 10 in sequence and 98 and 99 set apart, and finds
 * the constant for a ValueLabelBean by scanning values().
 */
package com.lorneria.ticket.enums;

import com.lorneria.common.bean.ValueLabelBean;

public enum  TicketNodeStatusEnum {
    AUDITING(1, "待审核"),
    PASS(2, "已通过"),
    NO_PASS(3, "不通过"),
    REJECT(4, "被驳回"),
    REVOKE(5, "已撤销"),
    RE_LAUNCH(6, "重新发起"),
    SKIPPED(7, "已跳过"),
    NO_AGREEMENT(8, "无协议"),
    TRANSFER(9, "已转交"),
    TERMINATION(10, "终止合作"),
    LAUNCH(98, "发起"),
    DELETE(99, "已删除");

    private int value;
    private String label;

    TicketNodeStatusEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public static TicketNodeStatusEnum getNodeStatusEnum(ValueLabelBean<Integer> bean) {
        if (bean == null) {
            return null;
        }
        for (TicketNodeStatusEnum tnse : TicketNodeStatusEnum.values()) {
            // The int value is compared with ==, so a bean value of 98 matches LAUNCH. A null bean
            // or a value with no constant, such as 11, ends in null.
            if (tnse.getValue() == bean.getValue()) {
                return tnse;
            }
        }
        return null;
    }

}
