/*
 * One list entry with a code, number, display order and amount.
 */
package com.lorneria.ticket.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class InvoiceNullifyListBean {
    private String code;
    private String num;
    /**
     * 展示顺序
     */
    private Integer order;
    private BigDecimal flushAmt;
    /**
     * Starts hidden; a primitive, so never null and read through isVisible.
     */
    private boolean visible = false;
}
