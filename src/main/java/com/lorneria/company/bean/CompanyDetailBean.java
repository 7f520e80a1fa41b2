/*
 * Aggregates the full detail view of one company: its audit outcome, service contact, registration
 * status, and nested beans for bank, base, nature, licence, tax records, settlement protocol, flow
 * diagram and cancellation files. It has no logic of its own, and Lombok supplies accessors and
 * value equality.
 */
package com.lorneria.company.bean;

import com.lorneria.common.bean.ValueLabelBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * With callSuper = false, the generated equals and hashCode compare only the fields declared here,
 * including the nested beans and lists.
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class CompanyDetailBean {
    /**
     * 审核结果类型
     */
    private ValueLabelBean<Integer> auditMsgType;

    /**
     * 审核结果
     */
    private String auditMsg;
    /**
     * 企业管理表ID
     */
    private String id;
    /**
     * 公司id
     */
    private String companyId;

    /**
     * 服务专员
     */
    private String serviceName;
    /**
     * 服务专员电话
     */
    private String servicePhone;

    /**
     * 公司注册流程状态
     */
    private ValueLabelBean<Integer> companyStatus;
    /**
     * 开户行信息
     */
    private CompDetailBankBean bank;
    /**
     * 基本信息
     */
    private CompDetailBaseBean base;
    /**
     * 纳税人信息
     */
    private CompNatureBean nature;
    /**
     * 执照
     */
    private CompDetailLicenseBean licence;
    /**
     * 税种核定记录列表
     */
    private List<CompDetailTaxBean> taxation;
    /**
     * 入驻协议
     */
    private CompanyProtocolBean settleProtocol;
    /**
     * 流程
     */
    private FlowChartBean diagram;
    /**
     * 注销证件
     */
    private List<CancelFile> cancelCertificate;



}
