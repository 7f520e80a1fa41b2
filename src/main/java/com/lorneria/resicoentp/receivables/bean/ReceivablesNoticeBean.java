/*
 * Serializable record of one receivables entry, either a payment voucher or a settlement list,
 * with its contract, customer, cooperator, enterprise and attached files. Most fields are
 * read-only. Only money, settleDate, fileIds, fileType, onlySign and the delete flag have setters,
 * and Serializable lets the whole record be put into Intent extras.
 */
package com.lorneria.resicoentp.receivables.bean;

import com.lorneria.resicoentp.base.bean.file.FileIdBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 回款：收款凭证（type 2）与结算清单（type 1）
 */
public class ReceivablesNoticeBean implements Serializable {
    private String voucherId;
    private int type;
    /**
     * BigDecimal keeps the amount exact; it and contractMoney are null when unset.
     */
    private BigDecimal money;
    private String payDate;//实际收款时间
    private String settleDate;//结算日期
    private String contractId;
    private String contractName;
    private BigDecimal contractMoney;
    /**
     * Integer rather than int, so a missing status stays null instead of reading as 0.
     */
    private Integer contractStatus;
    private String customerName;
    private String cooperationId;
    private String cooperationName;
    private String enterpriseId;
    private String enterpriseName;
    /**
     * Replaced as a whole list by setFileIds, together with fileType.
     */
    private List<FileIdBean> fileIds;
    private int fileType;
    private int auth;
    private String onlySign;//清单唯一标识
    /**
     * Defaults to false. Its accessors are isDelete and setDelete.
     */
    private boolean isDelete;

    public String getVoucherId() {
        return voucherId;
    }

    public int getType() {
        return type;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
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

    public Integer getContractStatus() {
        return contractStatus;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCooperationId() {
        return cooperationId;
    }

    public String getCooperationName() {
        return cooperationName;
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

    public void setFileIds(List<FileIdBean> fileIds) {
        this.fileIds = fileIds;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getAuth() {
        return auth;
    }

    public String getOnlySign() {
        return onlySign;
    }

    public void setOnlySign(String onlySign) {
        this.onlySign = onlySign;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
