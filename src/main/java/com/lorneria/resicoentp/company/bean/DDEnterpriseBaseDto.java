/*
 * Carries the base-information section of a detail record as a flat, serializable bean. Each field
 * is read and written through its own getter and setter, with no checks, conversion or derived
 * values. Most coded attributes come in pairs of a numeric code and a display name. The two halves
 * are stored independently, so whoever fills the bean must set both to keep them consistent.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 到单流程详情基础信息部分
 */
public class DDEnterpriseBaseDto implements Serializable {

    private String entpName;//企业名称

    /**
     * Declared as Integer, unlike taxpayerType and entpType, so it stays null until set instead of
     * defaulting to 0; callers must allow for null before unboxing it, or unboxing throws
     * NullPointerException.
     */
    private Integer trade;//所属行业Code

    private String tradeName;//所属行业Name

    private Integer secondIndustry;//二级行业Code

    /**
     * Holds the list reference passed to setBelongs as is, so later changes to that list show
     * through getBelongs; belongsName is not rebuilt from it.
     */
    private List<Integer> belongs;//所属代码

    private String belongsName;//所属代码name

    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from a real code 0; the
     * same holds for entpType below.
     */
    private int taxpayerType;//企业纳税人类型Code

    private String taxpayerTypeName;//企业纳税人类型Name

    private int entpType;//企业类型Code

    private String entpTypeName;//企业类型Name

    private String parkId;//所属园区

    private String parkName;//园区名称

    /**
     * Primitive boolean that defaults to false; independentName is a separate string and is not
     * updated when this flag changes.
     */
    private boolean independent;//是否独立法人

    private String independentName;//是否独立法人

    /**
     * Has no matching name field, unlike most of the other coded attributes here.
     */
    private boolean parentEnter;//是否集团母公司

    /**
     * Integer, so null means not set; negotiateIdentityName is stored separately and not looked up
     * from this code.
     */
    private Integer negotiateIdentity;//鉴证人员身份Code

    private String negotiateIdentityName;//鉴证人员身份Name

    /**
     * Integer with no name counterpart in this bean; it is null until set.
     */
    private Integer entpApplicant;//申请主体Code

    private String remark;//备注

    public String getEntpName() {
        return entpName;
    }

    public void setEntpName(String entpName) {
        this.entpName = entpName;
    }

    public Integer getTrade() {
        return trade;
    }

    public void setTrade(Integer trade) {
        this.trade = trade;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public Integer getSecondIndustry() {
        return secondIndustry;
    }

    public void setSecondIndustry(Integer secondIndustry) {
        this.secondIndustry = secondIndustry;
    }

    public List<Integer> getBelongs() {
        return belongs;
    }

    public void setBelongs(List<Integer> belongs) {
        this.belongs = belongs;
    }

    public String getBelongsName() {
        return belongsName;
    }

    public void setBelongsName(String belongsName) {
        this.belongsName = belongsName;
    }

    public int getTaxpayerType() {
        return taxpayerType;
    }

    public void setTaxpayerType(int taxpayerType) {
        this.taxpayerType = taxpayerType;
    }

    public String getTaxpayerTypeName() {
        return taxpayerTypeName;
    }

    public void setTaxpayerTypeName(String taxpayerTypeName) {
        this.taxpayerTypeName = taxpayerTypeName;
    }

    public int getEntpType() {
        return entpType;
    }

    public void setEntpType(int entpType) {
        this.entpType = entpType;
    }

    public String getEntpTypeName() {
        return entpTypeName;
    }

    public void setEntpTypeName(String entpTypeName) {
        this.entpTypeName = entpTypeName;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public boolean isIndependent() {
        return independent;
    }

    public void setIndependent(boolean independent) {
        this.independent = independent;
    }

    public String getIndependentName() {
        return independentName;
    }

    public void setIndependentName(String independentName) {
        this.independentName = independentName;
    }

    public boolean isParentEnter() {
        return parentEnter;
    }

    public void setParentEnter(boolean parentEnter) {
        this.parentEnter = parentEnter;
    }

    public Integer getEntpApplicant() {
        return entpApplicant;
    }

    public void setEntpApplicant(Integer entpApplicant) {
        this.entpApplicant = entpApplicant;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getNegotiateIdentity() {
        return negotiateIdentity;
    }

    public void setNegotiateIdentity(Integer negotiateIdentity) {
        this.negotiateIdentity = negotiateIdentity;
    }

    public String getNegotiateIdentityName() {
        return negotiateIdentityName;
    }

    public void setNegotiateIdentityName(String negotiateIdentityName) {
        this.negotiateIdentityName = negotiateIdentityName;
    }
}
