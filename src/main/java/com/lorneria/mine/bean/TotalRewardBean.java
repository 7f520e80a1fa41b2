/*
 * Holds reward totals for the current month, previous month and overall, via Lombok accessors.
 */
package com.lorneria.mine.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class TotalRewardBean {
    private BigDecimal currentMonthRewardAmt;
    private BigDecimal preMonthRewardAmt;
    private BigDecimal totalRewardAmt; // 历史累计获得奖励
}
