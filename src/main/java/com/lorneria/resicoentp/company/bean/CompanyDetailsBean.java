/*
 * Read-only company details, holding display names and a service contact with getters only. It is
 * Serializable so it can be passed between pages.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/**
 * 企业基本信息（CompanyDetailsInfoBean 的 base / info）
 */
public class CompanyDetailsBean implements Serializable {
    private String companyName;
    private String companyTypeName;//企业类型
    private String taxpayerTypeName;//纳税人类型
    private String belongsName;//所属行业
    private String servicer;//服务人员
    private String serviceTel;//服务电话

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public String getTaxpayerTypeName() {
        return taxpayerTypeName;
    }

    public String getBelongsName() {
        return belongsName;
    }

    public String getServicer() {
        return servicer;
    }

    public String getServiceTel() {
        return serviceTel;
    }
}
