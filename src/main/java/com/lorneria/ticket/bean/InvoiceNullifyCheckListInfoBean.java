/*
 * Carries totals and a list of InvoiceNullifyListBean rows for an invoice-nullify check, with
 * accessors, equality and toString generated by Lombok's @Data.
 */
package com.lorneria.ticket.bean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * 发票作废校验列表
 */
@Data
public class InvoiceNullifyCheckListInfoBean {
    private BigDecimal balanceAmt;
    private Integer flushNum;
    private BigDecimal flushAmt;
    private List<InvoiceNullifyListBean> currentInvoiceCancel;
}
