/*
 * Request bean for an invoice application, with line items, a receive address and a total amount;
 * Lombok @Data generates its getters, setters, equals and hashCode.
 */
package com.lorneria.ticket.bean;

import com.lorneria.manage.bean.AddressBean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * @Description 请求发票申请参数bean
 */

@Data
@ToString
public class ReqApplyTicketBean {
    private String entpId;
    private Integer invoiceType;
    private String specialNeeds;
    private String contractId;
    private List<String> evidenceIds;
    private AddressBean receiveAddress;
    private String email;
    private String tel;

    // 开票内容
    private List<TicketInfosBean> invoiceContents;
    // 收款人
    private String payee;
    // 复核
    private String reviewer;
    // 开票人
    private String drawer;
    private Integer invoiceAddressFlag;
    // 发票id
    private String invoiceId;
    /**
     * This is a primitive int, so it reads 0 when never set, while the Integer fields read null.
     */
    private int invoiceSetType;
    // 核对单
    private String checklistRemark;
    private String checklistFileId;
    // 总申请金额
    private BigDecimal totalInvoiceAmt;
}
