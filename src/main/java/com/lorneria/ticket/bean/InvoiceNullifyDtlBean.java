/*
 * Holds the full detail of one invoice nullification as a plain data carrier. It groups nested
 * beans for the application, cancellation, contract, checklist and flow chart with audit state,
 * invoice contents and totals. It has no logic: Lombok generates every accessor, so callers may
 * fill and read fields in any order.
 */
package com.lorneria.ticket.bean;

import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.company.bean.FlowChartBean;
import com.lorneria.manage.bean.ContractBean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode cover every field, nested beans and lists included.
 */
@Data
public class InvoiceNullifyDtlBean {
    /**
     * 审核意见
     */
    private String auditMsg;

    /**
     * 审核意见状态
     */
    private ValueLabelBean<Integer> auditMsgType;

    /**
     * 发票申请信息
     */
    private InvoiceDtlApplyInfoBean invoiceApplyInfo;

    /**
     * 发票作废信息
     */
    private InvoiceNullifyInfoBean invoiceCancelInfo;

    /**
     * 发票作废类型信息
     */
    private InvoiceNullifyTypeBean invoiceCancelTypeInfo;

    /**
     * 发票对应合同信息
     */
    private ContractBean invoiceContractInfo;

    /**
     * 发票内容信息
     */
    private List<TicketInfosBean> invoiceContents;

    /**
     * 关联票总金额
     */
    private BigDecimal totalAmt;

    /**
     * 流程图信息
     */
    private FlowChartBean diagram;

    /**
     * 操作按钮
     */
    private List<ValueLabelBean<Integer>> operationTypes;

    /**
     * 检查单作废信息
     */
    private InvoiceNullifyCheckListInfoBean invoiceChecklistCancelInfo;

    /**
     * 发票数量
     */
    private Integer ticketCount;

    /**
     * 开票类型
     */
    private ValueLabelBean<Integer> invoiceSetType;

    /**
     * 发票作废id
     */
    private String cancelId;
}
