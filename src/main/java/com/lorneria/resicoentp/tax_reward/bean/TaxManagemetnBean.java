/*
 * One reward detail row: enterprise name, reward amount, tax paid, tax type and payment time, plus
 * month, money and type fields. Only money and type have setters, so these two can be filled in
 * after the row exists, and the row can serve as either a year or a month entry.
 */
package com.lorneria.resicoentp.tax_reward.bean;

import java.math.BigDecimal;

/**
 * 奖励明细
 */
public class TaxManagemetnBean {
    private String entpName;
    private BigDecimal entpMoney;//奖励金额
    private BigDecimal payMoney;//缴纳税额
    private String taxCodeName;//税种
    private String taxTime;//完税时间
    private String month;
    private BigDecimal money;//当月合计
    private String type;//year / month

    public String getEntpName() {
        return entpName;
    }

    public BigDecimal getEntpMoney() {
        return entpMoney;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public String getTaxCodeName() {
        return taxCodeName;
    }

    public String getTaxTime() {
        return taxTime;
    }

    public String getMonth() {
        return month;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
