/*
 * Pairs the reward detail rows in list with per-month totals in total, each Total keyed by a month
 * string. Both lists are null until filled.
 */
package com.lorneria.resicoentp.tax_reward.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 奖励明细与每月合计
 */
public class TaxManagemetnAndMonthBean {
    private List<TaxManagemetnBean> list;
    private List<Total> total;

    public List<TaxManagemetnBean> getList() {
        return list;
    }

    public List<Total> getTotal() {
        return total;
    }

    /**
     * 某月合计，id 为月份 MM
     */
    public static class Total {
        private String id;
        private BigDecimal money;

        public String getId() {
            return id;
        }

        public BigDecimal getMoney() {
            return money;
        }
    }
}
