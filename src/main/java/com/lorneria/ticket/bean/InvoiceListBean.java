/*
 * Holds one row of an invoice list as a plain data holder with no logic of its own, since Lombok's
 * @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.lorneria.ticket.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 发票列表
 */

@Data
public class InvoiceListBean {
    private String invoiceId;
    private String applyInvoiceDate;
    private String clientId;
    private String clientName;
    private String entpId;
    private String entpName;
    private ValueLabelBean<Integer> nodeStatus;
    /**
     * BigDecimal keeps the amount exact, so sums avoid binary floating-point rounding.
     */
    private BigDecimal invoiceAmt;
    private ValueLabelBean<Integer> invoiceType;
    private ValueLabelBean<Integer> invoiceTypeTag;
    private String invoiceTypeTagName;
    private ValueLabelBean<Integer> node;
    private String id;
    private String applyCancelDate;
    private ValueLabelBean<Integer> auth;
    private ValueLabelBean<Integer> cancelType;
    private String customerName;
    private BigDecimal canceledAmt;
}
