/*
 * Request payload for an invoice cancellation: it names the invoice and cancellation records,
 * amount, count, reason, offset amount and contact details, and lists cancel numbers, content ids
 * and the invoices to cancel.
 */
package com.lorneria.ticket.bean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class ReqApplyNullifyBean {
    /**
     * 发票作废信息管理id
     */
    private String invoiceCancelId;
    /**
     * 票据管理id
     */
    private String invoiceId;

    /**
     * 作废金额
     */
    private BigDecimal cancelAmt;

    /**
     * 作废份数
     */
    private Integer cancelCount;

    /**
     * 作废原因类型
     */
    private Integer cancelReasonType;

    /**
     * 作废原因
     */
    private String cancelReason;

    /**
     * 冲减金额
     */
    private BigDecimal flushAmt;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 电话
     */
    private String phone;

    /**
     * 票据作废编号集合
     */
    private List<String> invoiceCancelNumbers;

    /**
     * 票据内容表id集合
     */
    private List<String> invoiceContentIds;

    /**
     * 作废票据列表
     */
    private List<InvoiceNullifyListBean> checkList;
}
