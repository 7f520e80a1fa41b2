/*
 * Groups the commission settings of one record: two organisations with their own percentages, four
 * DDUserCommissionDto slots for individual shares, and the people involved. Every accessor stores
 * or returns the field directly, so no ratio is validated or totalled here.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 到单流程提成比例
 */
public class DDEnterpriseCommissionDto implements Serializable {

    private String businessId;//业务专员

    private String importOrg;//导入机构
    /**
     * BigDecimal keeps the percentage exact; null means no ratio was given, and nothing here
     * checks its range or that the ratios add up to any total.
     */
    private BigDecimal importOrgRatio;//导入机构提成比例（%）

    private String enterOrg;//录入机构
    private BigDecimal enterOrgRatio;//录入机构提成比例（%）

    /**
     * Each of the four slots is a separate reference that stays null until its setter is called,
     * so readers must handle any slot being absent.
     */
    private DDUserCommissionDto zs; //商代 提成人与分成比例
    private DDUserCommissionDto kz;     //会代
    private DDUserCommissionDto glzs; //关联主顾 提成人与分成比例
    /**
     * Has no inline note, but is held and exposed exactly like the three slots above it.
     */
    private DDUserCommissionDto glkz;

    private String businessPersonnel;//业务人员

    private String enterpriseServiceStaff;//企服人员

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getImportOrg() {
        return importOrg;
    }

    public void setImportOrg(String importOrg) {
        this.importOrg = importOrg;
    }

    public BigDecimal getImportOrgRatio() {
        return importOrgRatio;
    }

    public void setImportOrgRatio(BigDecimal importOrgRatio) {
        this.importOrgRatio = importOrgRatio;
    }

    public String getEnterOrg() {
        return enterOrg;
    }

    public void setEnterOrg(String enterOrg) {
        this.enterOrg = enterOrg;
    }

    public BigDecimal getEnterOrgRatio() {
        return enterOrgRatio;
    }

    public void setEnterOrgRatio(BigDecimal enterOrgRatio) {
        this.enterOrgRatio = enterOrgRatio;
    }

    public DDUserCommissionDto getZs() {
        return zs;
    }

    public void setZs(DDUserCommissionDto zs) {
        this.zs = zs;
    }

    public DDUserCommissionDto getKz() {
        return kz;
    }

    public void setKz(DDUserCommissionDto kz) {
        this.kz = kz;
    }

    public DDUserCommissionDto getGlzs() {
        return glzs;
    }

    public void setGlzs(DDUserCommissionDto glzs) {
        this.glzs = glzs;
    }

    public DDUserCommissionDto getGlkz() {
        return glkz;
    }

    public void setGlkz(DDUserCommissionDto glkz) {
        this.glkz = glkz;
    }

    public String getBusinessPersonnel() {
        return businessPersonnel;
    }

    public void setBusinessPersonnel(String businessPersonnel) {
        this.businessPersonnel = businessPersonnel;
    }

    public String getEnterpriseServiceStaff() {
        return enterpriseServiceStaff;
    }

    public void setEnterpriseServiceStaff(String enterpriseServiceStaff) {
        this.enterpriseServiceStaff = enterpriseServiceStaff;
    }
}
