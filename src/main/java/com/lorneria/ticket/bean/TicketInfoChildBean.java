/*
 * Line item of invoice content holding quantity, unit price, amount, tax and discount; Lombok
 * generates its accessors and toString.
 */
package com.lorneria.ticket.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.math.BigDecimal;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 请求发票额外的参数bean
 */

@Data
@ToString
public class TicketInfoChildBean {
    private String catalog;
    private String catalogCode;
    private String catalogName;
    private String model;
    private String unit;
    private BigDecimal amount;  // 数量
    private BigDecimal price;  // 单价
    private BigDecimal money;  // 金额
    private Integer taxRate;
    private String taxRateVal;
    private BigDecimal taxAmt;
    private String lastCatalogCode;
    private String lastCatalogName;
    private String taxClassification;
    private BigDecimal discountAmt;
    private ValueLabelBean<Integer> preferentialFlag;

    /**
     * Starts discountAmt at zero so it is non-null by default, unlike the other BigDecimal fields,
     * which stay null until set.
     */
    public TicketInfoChildBean() {
        this.discountAmt = new BigDecimal(0);
    }
}
