/*
 * Carries one customer's invoicing details (taxpayer ID and type, mobile, address, bank and
 * account, a qualification file with its URL and thumbnail) as a Serializable bean. Only
 * customerId and the isSelect flag have setters; every other field has a getter only and keeps its
 * default until something outside these setters fills it.
 */
package com.lorneria.resicoentp.customer.bean;

import java.io.Serializable;

/**
 * 客户信息
 */
public class CustomerInformationBean implements Serializable {
    private String customerId;
    private String customerName;
    private String taxpayerId;//纳税人识别号
    private String taxpayerType;
    private String taxpayerTypeName;
    private String mobile;
    private String address;
    private String bank;//开户行
    private String account;//账号
    private String fileId;//资质文件
    private String attachUrl;
    private String thumb;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int specialInvoiceStatus;//1 可开专票
    private int auth;
    /**
     * A list selection mark kept with the data. It is not transient, so it is serialized along
     * with the customer fields.
     */
    private boolean isSelect;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getTaxpayerType() {
        return taxpayerType;
    }

    public String getTaxpayerTypeName() {
        return taxpayerTypeName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getBank() {
        return bank;
    }

    public String getAccount() {
        return account;
    }

    public String getFileId() {
        return fileId;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public String getThumb() {
        return thumb;
    }

    public int getSpecialInvoiceStatus() {
        return specialInvoiceStatus;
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
}
