/*
 * Groups a list of reward detail entries with a month number, an amount and a display string;
 * Lombok @Data generates accessors, equals, hashCode and toString, and visibility starts false.
 */
package com.lorneria.mine.bean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class YearRewardBean {
    private List<RewardDtlBean> bonusLogs;
    private Integer month;
    private BigDecimal monthAmt;
    private String monthStr;
    private boolean visibility = false;

}
