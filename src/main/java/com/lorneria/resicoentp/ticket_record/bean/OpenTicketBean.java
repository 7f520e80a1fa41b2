/*
 * Read-only row of an invoicing or cancellation record list: ids, party names, creation time,
 * amount, and invoice type, node and status, each as a numeric code paired with a display name. No
 * member assigns a field, so unset values read as null or 0.
 */
package com.lorneria.resicoentp.ticket_record.bean;

import java.math.BigDecimal;

/**
 * 开票 / 作废记录列表项
 */
public class OpenTicketBean {
    private String invoiceId;
    private String invoiceCancelId;
    private String customerName;
    private String cooperationName;
    private String enterpriseName;
    private String createTime;
    /**
     * BigDecimal keeps the amount exact in decimal. Compare amounts with compareTo, because equals
     * also checks scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal invoiceMoney;
    private int invoiceType;
    private String invoiceTypeName;
    private int node;
    private String nodeName;
    private int status;
    private String statusName;

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getInvoiceCancelId() {
        return invoiceCancelId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCooperationName() {
        return cooperationName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getInvoiceMoney() {
        return invoiceMoney;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public int getNode() {
        return node;
    }

    public String getNodeName() {
        return nodeName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }
}
