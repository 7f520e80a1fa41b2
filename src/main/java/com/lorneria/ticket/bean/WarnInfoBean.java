/*
 * Carries an enterprise's invoice totals, balance and warning threshold with a warning flag;
 * Lombok @Data generates the accessors.
 */
package com.lorneria.ticket.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class WarnInfoBean {
    private BigDecimal balanceInvoiceAmt;//总开票余额
    private ValueLabelBean<Integer> controlType;//开票类型
    private String entpId;//企业ID
    private BigDecimal invoiceAmt;//总开票金额
    private BigDecimal warnAmt;//预警模值
    private BigDecimal warnRestAmt;//预警余额
    /**
     * Boxed, so it stays null until set.
     */
    private Boolean warningFlag;//预警标志
}
