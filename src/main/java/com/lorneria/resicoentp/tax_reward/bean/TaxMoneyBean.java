/*
 * Reward statistics: the overall total plus this month's and last month's amounts, all BigDecimal
 * and read-only.
 */
package com.lorneria.resicoentp.tax_reward.bean;

import java.math.BigDecimal;

/**
 * 奖励统计
 */
public class TaxMoneyBean {
    private BigDecimal total;//奖励总额
    private BigDecimal thisMonth;
    private BigDecimal lastMonth;

    public BigDecimal getTotal() {
        return total;
    }

    public BigDecimal getThisMonth() {
        return thisMonth;
    }

    public BigDecimal getLastMonth() {
        return lastMonth;
    }
}
