/*
 * Serializable snapshot of one invoice application or cancellation. It holds seller company and
 * tax account details, the contract and its amounts, buyer details, goods content grouped by page,
 * signers, delivery and express info, attached files, voucher usage lists and cancellation fields.
 * Every field is private and has only a getter, so nothing in this class changes a value after the
 * object is filled.
 */
package com.lorneria.resicoentp.ticket_record.bean;

import com.lorneria.resicoentp.base.bean.file.FileIdBean;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 发票申请 / 作废申请信息
 */
public class DCSProcessInvoiceBaseDto implements Serializable {
    private String invoiceId;
    /**
     * Integer, so it can be null. invoiceTypeName carries the display text for the same value.
     */
    private Integer invoiceType;//发票类型
    private String invoiceTypeName;
    private Integer mold;
    private String moldName;
    /**
     * Unlike the Integer fields around it, this int reads as 0 when unset.
     */
    private int invoiceOpener;
    private String invoiceOpenerName;
    private String cooperationId;
    private String enterpriseId;
    private String enterpriseName;
    private String companyName;//销售方
    private String companyTaxpayerTypeName;
    private String companyLicenseAddress;
    private String compOpeningBank;
    private String compOpeningAccount;
    private String taxAccount;//税务账号
    private String taxPassword;
    private String contractId;
    private String contractName;
    /**
     * contractMoney, receivedMoney and restInvoiceMoney are stored as given. This class derives
     * none of them from the others.
     */
    private BigDecimal contractMoney;
    private BigDecimal receivedMoney;
    private BigDecimal restInvoiceMoney;//剩余可开票金额
    /**
     * contractFile, invoiceFile and invoiceCancelFile are three separate FileIdBean lists, for the
     * contract, the issued invoice and the cancellation.
     */
    private List<FileIdBean> contractFile;
    private int contractFileType;//2 时用 tbs 打开
    /**
     * The customer fields from here down to customerTaxFileUrl describe the buyer, while
     * companyName and the fields after it describe the seller.
     */
    private String customerId;//购买方
    private String customerName;
    private String taxpayerId;
    private Integer custTaxpayerType;
    private String custTaxpayerTypeName;
    private String customerAddress;
    private String customerMobile;
    private String customerBank;
    private String customerAccount;
    private String customerTaxFileUrl;
    private int specialInvoiceStatus;//1 可开专票
    /**
     * Grouped goods content. The contentFile fields below point to a separate detail list file,
     * kept next to it.
     */
    private List<ContenGoodsListBean> contentGroupList;//商品明细（按页）
    private String contentFileId;//明细清单文件
    private String contentFileName;
    private String contentFileUrl;
    /**
     * payee, reviewer and drawer are names stored as plain strings.
     */
    private String payee;//收款人
    private String reviewer;//复核人
    private String drawer;//开票人
    private String specialNeeds;
    /**
     * addressId plus recipient, mobile and address describe where the paper invoice is sent. The
     * express fields describe the shipment.
     */
    private String addressId;//收件信息
    private String recipient;
    private String mobile;
    private String address;
    private String expressCompName;//快递
    private String expressNo;
    private String expressUrl;
    private List<FileIdBean> invoiceFile;
    /**
     * voucherUseList and noticeUseList share the DCSVoucherUseHistoryDto element type but are kept
     * as two separate lists.
     */
    private List<DCSVoucherUseHistoryDto> voucherUseList;//代金券使用
    private List<DCSVoucherUseHistoryDto> noticeUseList;
    /**
     * Integer, so a missing cancel type stays null. cancelTypeName carries its display text.
     */
    private Integer cancelType;//2 时显示 flushMoney
    private String cancelTypeName;
    private String cancelReason;
    /**
     * Cancel and flush amounts are both BigDecimal and independent of each other here. flushMoney
     * is meant to be shown only for the cancel type noted above.
     */
    private BigDecimal cancelMoney;
    private BigDecimal flushMoney;
    /**
     * A single String, not a list. For example, two invoice numbers arrive joined by one comma,
     * and splitting is left to the caller.
     */
    private String invalidNum;//发票编号，逗号分隔
    private List<FileIdBean> invoiceCancelFile;

    public String getInvoiceId() {
        return invoiceId;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public Integer getMold() {
        return mold;
    }

    public String getMoldName() {
        return moldName;
    }

    public int getInvoiceOpener() {
        return invoiceOpener;
    }

    public String getInvoiceOpenerName() {
        return invoiceOpenerName;
    }

    public String getCooperationId() {
        return cooperationId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTaxpayerTypeName() {
        return companyTaxpayerTypeName;
    }

    public String getCompanyLicenseAddress() {
        return companyLicenseAddress;
    }

    public String getCompOpeningBank() {
        return compOpeningBank;
    }

    public String getCompOpeningAccount() {
        return compOpeningAccount;
    }

    public String getTaxAccount() {
        return taxAccount;
    }

    public String getTaxPassword() {
        return taxPassword;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public BigDecimal getReceivedMoney() {
        return receivedMoney;
    }

    public BigDecimal getRestInvoiceMoney() {
        return restInvoiceMoney;
    }

    public List<FileIdBean> getContractFile() {
        return contractFile;
    }

    public int getContractFileType() {
        return contractFileType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public Integer getCustTaxpayerType() {
        return custTaxpayerType;
    }

    public String getCustTaxpayerTypeName() {
        return custTaxpayerTypeName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerBank() {
        return customerBank;
    }

    public String getCustomerAccount() {
        return customerAccount;
    }

    public String getCustomerTaxFileUrl() {
        return customerTaxFileUrl;
    }

    public int getSpecialInvoiceStatus() {
        return specialInvoiceStatus;
    }

    public List<ContenGoodsListBean> getContentGroupList() {
        return contentGroupList;
    }

    public String getContentFileId() {
        return contentFileId;
    }

    public String getContentFileName() {
        return contentFileName;
    }

    public String getContentFileUrl() {
        return contentFileUrl;
    }

    public String getPayee() {
        return payee;
    }

    public String getReviewer() {
        return reviewer;
    }

    public String getDrawer() {
        return drawer;
    }

    public String getSpecialNeeds() {
        return specialNeeds;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getExpressCompName() {
        return expressCompName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressUrl() {
        return expressUrl;
    }

    public List<FileIdBean> getInvoiceFile() {
        return invoiceFile;
    }

    public List<DCSVoucherUseHistoryDto> getVoucherUseList() {
        return voucherUseList;
    }

    public List<DCSVoucherUseHistoryDto> getNoticeUseList() {
        return noticeUseList;
    }

    public Integer getCancelType() {
        return cancelType;
    }

    public String getCancelTypeName() {
        return cancelTypeName;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public BigDecimal getCancelMoney() {
        return cancelMoney;
    }

    public BigDecimal getFlushMoney() {
        return flushMoney;
    }

    public String getInvalidNum() {
        return invalidNum;
    }

    public List<FileIdBean> getInvoiceCancelFile() {
        return invoiceCancelFile;
    }
}
