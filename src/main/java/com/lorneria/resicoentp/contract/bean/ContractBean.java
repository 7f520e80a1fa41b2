/*
 * Holds one contract with its money figures, dates, customer, company and attached files. Most
 * fields are read-only, and a few have setters for editing. It is Serializable, and it is
 * Cloneable so that a copy can be edited apart from the original, within the limits noted on
 * clone.
 */
package com.lorneria.resicoentp.contract.bean;

import com.lorneria.resicoentp.base.bean.file.FileIdBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 合同
 */
public class ContractBean implements Serializable, Cloneable {
    private String contractId;
    private String contractName;
    private Integer category;//合同类别，见 ContractConfig
    private String categoryName;
    private String typeName;
    /**
     * An Integer, so it can be null, whereas contractStatus below is an int and reads 0 when
     * absent.
     */
    private Integer status;
    private String statusName;
    private int contractStatus;
    private String contractStatusName;
    /**
     * BigDecimal keeps amounts as exact decimals. Any of these may be null when not set.
     */
    private BigDecimal contractMoney;//合同金额
    private BigDecimal receivedMoney;//收款凭证金额
    private BigDecimal noticeMoney;//结算清单金额
    private BigDecimal restInvoiceMoney;//剩余可开票金额
    /**
     * The dates are plain strings, and nothing here parses them.
     */
    private String contractOrderDate;//签订日期
    private String contractStartDate;
    private String contractEndDate;
    private String customerId;
    private String customerName;
    /**
     * Only a setter exists here, with no getter.
     */
    private Integer custTaxpayerType;//客户纳税人类型
    private String cooperationId;
    private String enterpriseId;
    private String enterpriseName;
    /**
     * The same list object is shared between a bean and its clone.
     */
    private List<FileIdBean> fileIds;
    private int fileType;
    /**
     * An int, so it reads 0 when absent.
     */
    private int specialInvoiceStatus;//1 可开专票
    private int auth;
    /**
     * Selection flag, false by default.
     */
    private boolean isSelect;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public Integer getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public String getContractStatusName() {
        return contractStatusName;
    }

    public BigDecimal getContractMoney() {
        return contractMoney;
    }

    public void setContractMoney(BigDecimal contractMoney) {
        this.contractMoney = contractMoney;
    }

    public BigDecimal getReceivedMoney() {
        return receivedMoney;
    }

    public void setReceivedMoney(BigDecimal receivedMoney) {
        this.receivedMoney = receivedMoney;
    }

    public BigDecimal getNoticeMoney() {
        return noticeMoney;
    }

    public BigDecimal getRestInvoiceMoney() {
        return restInvoiceMoney;
    }

    public void setRestInvoiceMoney(BigDecimal restInvoiceMoney) {
        this.restInvoiceMoney = restInvoiceMoney;
    }

    public String getContractOrderDate() {
        return contractOrderDate;
    }

    public String getContractStartDate() {
        return contractStartDate;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustTaxpayerType(Integer custTaxpayerType) {
        this.custTaxpayerType = custTaxpayerType;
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

    public List<FileIdBean> getFileIds() {
        return fileIds;
    }

    public int getFileType() {
        return fileType;
    }

    public int getSpecialInvoiceStatus() {
        return specialInvoiceStatus;
    }

    public void setSpecialInvoiceStatus(int specialInvoiceStatus) {
        this.specialInvoiceStatus = specialInvoiceStatus;
    }

    public int getAuth() {
        return auth;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Shallow copy. After b = a.clone(), b.getFileIds() is the very list a holds, so adding a file
     * through one shows in both. Calling b.setContractMoney only changes b, because it replaces
     * b's own field.
     */
    @Override
    public ContractBean clone() throws CloneNotSupportedException {
        return (ContractBean) super.clone();
    }
}
