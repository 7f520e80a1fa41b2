/*
 * Carries the cancellation request for one invoice: reason, contact details, related invoice
 * numbers and the workflow node with its status.
 */
package com.lorneria.ticket.bean;

import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;

/**
 * Lombok supplies the accessors; no field has a default, so each starts null.
 */
@Data
public class InvoiceNullifyInfoBean {
    /**
     * 作废类型
     */
    private ValueLabelBean<Integer> cancelReasonType;
    /**
     * 作废原因
     */
    private String cancelReason;
    /**
     * email
     */
    private String email;
    /**
     * 所属发票号码
     */
    private String invoiceNumbers;
    /**
     * 所属节点
     */
    private ValueLabelBean<Integer> node;

    /**
     * 所属节点状态
     */
    private ValueLabelBean<Integer> nodeStatus;
    /**
     * 手机号
     */
    private String phone;
}
