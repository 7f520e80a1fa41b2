/*
 * Serializable data holder for one business-license record. It stores an id and a url, and the
 * enterprise name, taxpayer number, legal representative, founding date, business scope and
 * registered address. Each value is kept and returned as a plain string through paired accessors,
 * with no validation, trimming or conversion; inherited members come from UserImageBean.
 */
package com.lorneria.resicoentp.base.bean.file;

import java.io.Serializable;

public class BusinessLicenseBean extends UserImageBean implements Serializable {
    private String id;
    private String url;
    private String entpName;////企业名称
    private String taxpayerIdentityNumber;////纳税人识别号
    private String corporation;////法定代表人
    /**
     * The founding date is a String, not a parsed date, so its format is whatever the setter
     * received.
     */
    private String businessLicenseTime;////成立日期
    private String scope;////经营范围
    private String licenseAddress;////注册地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEntpName() {
        return entpName;
    }

    public void setEntpName(String entpName) {
        this.entpName = entpName;
    }

    public String getTaxpayerIdentityNumber() {
        return taxpayerIdentityNumber;
    }

    public void setTaxpayerIdentityNumber(String taxpayerIdentityNumber) {
        this.taxpayerIdentityNumber = taxpayerIdentityNumber;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public String getBusinessLicenseTime() {
        return businessLicenseTime;
    }

    public void setBusinessLicenseTime(String businessLicenseTime) {
        this.businessLicenseTime = businessLicenseTime;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getLicenseAddress() {
        return licenseAddress;
    }

    public void setLicenseAddress(String licenseAddress) {
        this.licenseAddress = licenseAddress;
    }
}
