/*
 * Pairs a statistic month with its reward total; Lombok generates accessors.
 */
package com.lorneria.mine.bean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class TaxTotalBean {

    private String statisticTime; // 统计月份
    private BigDecimal totalRewardAmt; // 月度累计获得奖励
}
