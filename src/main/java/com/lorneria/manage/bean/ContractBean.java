/*
 * Carries one contract's parties, status labels, amounts, term dates, attached files and vouchers.
 * Equality and hashCode also compare the SelectObjectBean fields, because callSuper is set.
 */
package com.lorneria.manage.bean;

import com.base.bean.FileBean;
import com.lorneria.common.bean.SelectObjectBean;
import com.lorneria.common.bean.ValueLabelBean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ContractBean extends SelectObjectBean {

    private String clientId;
    private CustomerBean clientInfo;
    private String contractId;
    private String contractName;
    private String customerId;
    private String customerName;
    private String enterpriseId;
    private String enterpriseName;
    /**
     * Status, type and invoice status each pair an integer value with a display label.
     */
    private ValueLabelBean<Integer> contractStatus;
    private ValueLabelBean<Integer> contractType;
    private ValueLabelBean<Integer> specialInvoiceStatus;
    /**
     * BigDecimal keeps these amounts exact, without binary floating-point rounding.
     */
    private BigDecimal currentAmt;
    private BigDecimal contractAmt;
    private BigDecimal voucherAmt;
    private BigDecimal voucherBillAmt;
    private BigDecimal completedAmt;
    /**
     * Dates are plain strings, so nothing here checks their format.
     */
    private String signDate;
    private String termCooperationStart;
    private String termCooperationEnd;
    private List<FileBean> files;
    private ValueLabelBean<Integer> auth;
    private ValueLabelBean<Integer> editRange;// 编辑范围
    private List<String> fileIds;
    private List<VoucherBean> vouchers;// 流水列表
    private String id;// 数据id

}
