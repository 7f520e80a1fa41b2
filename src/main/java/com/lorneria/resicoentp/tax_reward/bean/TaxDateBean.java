/*
 * Reward total for one period: date holds a year or a year-month string, and totalMoney the amount
 * for it.
 */
package com.lorneria.resicoentp.tax_reward.bean;

import java.math.BigDecimal;

/**
 * 奖励总额：按年 / 按月
 */
public class TaxDateBean {
    private String date;//yyyy 或 yyyy-MM
    private BigDecimal totalMoney;

    public String getDate() {
        return date;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }
}
