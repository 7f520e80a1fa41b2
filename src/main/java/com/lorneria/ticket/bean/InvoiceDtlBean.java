/*
 * Gathers invoice detail data into one carrier: apply info, attachments, vouchers, contents,
 * delivery, amounts, contract, flow diagram, checklist and value/label options. Lombok @Data
 * generates the accessors, equals, hashCode and toString, so the class has no logic of its own.
 */
package com.lorneria.ticket.bean;

import com.base.bean.FileBean;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.company.bean.FlowChartBean;
import com.lorneria.manage.bean.AddressBean;
import com.lorneria.manage.bean.ContractBean;
import com.lorneria.manage.bean.VoucherBean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class InvoiceDtlBean {
    private String invoiceId;
    private InvoiceDtlApplyInfoBean invoiceApplyInfo;
    private List<FileBean > invoiceAttachFiles;
    private List<VoucherBean> invoiceVoucherBillInfos;
    private List<VoucherBean> invoiceVoucherInfos;
    private List<TicketInfosBean> invoiceContents;
    private List<ProvmentBean> invoiceEvidenceInfos;
    private AddressBean invoiceReceiveInfo;
    private ExpressInfoBean invoiceSendInfo;
    private BigDecimal invoiceTotalAmt;
    private ContractBean invoiceContractInfo;
    private InvoiceDtlOtherBean invoiceInfo;
    private FlowChartBean diagram;
    private String auditMsg;
    /**
     * Each option pairs an Integer value with a label through ValueLabelBean.
     */
    private List<ValueLabelBean<Integer>> operationTypes;
    private ValueLabelBean<Integer> invoiceSetType;
    private FileBean checklistFile;
    private String checklistRemark;
    private BigDecimal checklistElectronicInvoiceAmt;
    private BigDecimal checklistPaperyInvoiceAmt;
    private InvoiceCheckCancelInfo invoiceChecklistCancelInfo;
    private Integer ticketCount;
    /**是否展示地址 */
    private Integer invoiceAddressFlag;
    private List<ValueLabelBean<Integer>> invoiceTypes;
    private ValueLabelBean<Integer> ticketVersion;
    private List<ValueLabelBean<Integer>> invoiceSetTypes;
    /** 开票状态 */
    private ValueLabelBean<Integer> invoicedStatus;

    @Data
    public class InvoiceCheckCancelInfo {
        /**
         * Held as a String, unlike the BigDecimal amounts in the outer class.
         */
        private String balanceAmt;
        private Integer flushNum;
    }
}
