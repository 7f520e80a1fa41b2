/*
 * Company lifecycle states, each pairing an integer code from 0 to 7 with a Chinese label;
 * CompHandle chooses colors and detail sections by these codes.
 */
package com.lorneria.company.enums;

/**
 * 公司状态
 */
public enum CompanyStatusEnum {
    DRAFT(0, "未成立"),
    TO_ESTABLISH(1, "待成立"),
    ESTABLISHING(2, "成立中"),
    ESTABLISHED(3, "已成立"),
    WAIT_CANCEL(4, "待注销"),
    CANCELING(5, "注销中"),
    CANCELED(6, "已注销"),
    NOT_PASS(7,"不通过");

    private Integer status;
    private String text;

    CompanyStatusEnum(Integer status, String text) {
        this.status = status;
        this.text = text;
    }

    public Integer getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
