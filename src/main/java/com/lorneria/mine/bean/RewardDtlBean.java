/*
 * Holds one reward detail row for an enterprise, with Lombok-generated accessors; amounts use
 * BigDecimal to keep exact decimal values.
 */
package com.lorneria.mine.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class RewardDtlBean {
    private String entpId;
    private String entpName;
    private String id;
    private BigDecimal rewardAmt;
    private BigDecimal taxAmount;
    private String taxDate;
    private String taxMonth;
    private ValueLabelBean<Integer> taxType; // 数据字典展示结构
    private String distributeDate;
}
