/*
 * Holds four tax-nature attributes of a company, each typed as ValueLabelBean<Integer>, in a plain
 * data holder whose accessors and toString come from Lombok.
 */
package com.lorneria.company.bean;

import com.lorneria.common.bean.ValueLabelBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class CompNatureBean {
    /**
     * 代征方式
     */
    private ValueLabelBean<Integer> agencyFlag;
    /**
     * 企业类型
     */
    private ValueLabelBean<Integer> enterpriseType;
    /**
     * 纳税人类型
     */
    private ValueLabelBean<Integer> taxpayerType;
    /**
     * 开账方类型
     */
    private ValueLabelBean<Integer> ticketType;
}
