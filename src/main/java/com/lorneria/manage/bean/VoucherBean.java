/*
 * Plain data holder for a security-deposit voucher record: identifiers, client and enterprise
 * names, money amounts kept as BigDecimal, dates kept as strings, and attached files.
 */
package com.lorneria.manage.bean;

import com.base.bean.FileBean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so all
 * fields, lists included, take part in equality.
 */
@Data
public class VoucherBean {
    private String id;

    // 权限
    private Integer auth;

    private String clientId;

    private String clientName;

    /**
     * Both the nested contract and contractId are held, and nothing in this class keeps them in
     * step.
     */
    private ContractBean contract;

    private String createdByName;

    private String customerName;

    private String entpId;

    private String entpName;

    // 余额
    private BigDecimal balanceAmt;

    // 占用额度
    private BigDecimal occupiedAmt;

    // 保证金金额
    private BigDecimal voucherAmt;

    // 缴纳保证金日期
    private String voucherDate;

    // 金融票据
    private BigDecimal voucherBillAmt;

    // 金融票据生效日期
    private String voucherBillDate;

    // 保证金附件
    private List<FileBean> files;

    // 保证金附件ID
    private List<String> fileIds;

    // 合同(协议)ID
    private String contractId;
}
