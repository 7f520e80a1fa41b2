/*
 * Holds one contract row for a list: the contract's id, name, amounts, status and type, and the
 * customer and enterprise it belongs to. Money values are BigDecimal, and coded fields are
 * ValueLabelBean pairs with Integer values. Lombok @Data generates the accessors, and callSuper =
 * true makes equals and hashCode include the SelectObjectBean fields.
 */
package com.lorneria.manage.bean;

import com.lorneria.common.bean.SelectObjectBean;
import com.lorneria.common.bean.ValueLabelBean;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ContractListBean extends SelectObjectBean{

    /**
     * Nests a full CustomerBean next to the flat customerId and customerName fields. Nothing here
     * keeps the two in step.
     */
    private CustomerBean clientInfo;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 合同金额
     */
    private BigDecimal contractAmt;

    /**
     * 合同状态
     */
    private ValueLabelBean<Integer> contractStatus;

    /**
     * 合同类型
     */
    private ValueLabelBean<Integer> contractType;

    /**
     * 合同余额
     */
    private BigDecimal balanceAmt;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 企业id
     */
    private String enterpriseId;

    /**
     * 企业名称
     */
    private String enterpriseName;

    /**
     * 签约日期
     */
    private String signDate;

    /**
     * 代金凭证金额
     */
    private BigDecimal voucherAmt;

    /**
     * 代金凭证金额(含费)
     */
    private BigDecimal voucherBillAmt;
    private ValueLabelBean<Integer> auth;
}
