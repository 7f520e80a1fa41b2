/*
 * Collects the fields of an enterprise edit or review form as a plain bean with getters and
 * setters and no logic. Many choices are kept as a code paired with a display name, such as park,
 * trade, enterprise type, taxpayer type, attributes, business and negotiation identity. The two
 * halves of each pair are set separately, and nothing keeps them in step. Unlike the other company
 * beans here, it does not implement Serializable. Boxed fields can be null to mean unset, while
 * primitive codes and flags read 0 or false when never set.
 */
package com.lorneria.resicoentp.company.bean;

import java.math.BigDecimal;
import java.util.List;

public class DDEditEnterpriseExamDto {
    private String id;
    // 上级公司id
    private String parentEntpId;
    // 上级公司名称
    private String parentEntpName;
    // 是否有上级企业
    private Boolean parentEnter;
    // 企业名称
    private List<String> entpName;
    // 入驻园区
    private String parkId;
    /**
     * Display name paired with parkId, and setting one never updates the other.
     */
    private String parkName;
    // 名称1
    private String labelName1;
    // 名称2
    private String labelName2;
    // 业务id
    private String businessId;
    // 业务名称
    private String businessName;
    // 行业
    private Integer trade;
    /**
     * Display text for the numeric trade code, set apart from it.
     */
    private String tradeName;
    // 企业类型
    private int entpType;
    /**
     * Name shown for entpType, which may be null even while entpType holds a non-zero code.
     */
    private String entpTypeName;
    // 纳税人类型
    private int taxpayerType;
    /**
     * Name for taxpayerType, held independently of the code.
     */
    private String taxpayerTypeName;
    // 公司属性
    private Integer[] belongs;
    /**
     * One combined name for the whole belongs array, not one per element, and nothing here builds
     * it from the array.
     */
    private String belongsName;
    // 申请人
    private Integer entpApplicant;
    // 二级行业
    private Integer secondIndustry;
    // 公司属性列表
    private List<EntpAttraDto> attraList;
    // 法人配资比例
    private BigDecimal orgRatio;
    // 个人持股比例
    private BigDecimal ipRatio;
    // 总配资比例
    private BigDecimal totalRatio;
    // 是否微创业
    private boolean independent;
    // 是否市场介绍
    private boolean marketing;
    // 是否进行跨园区
    private boolean cross;
    // 是否进行关联微创业
    private boolean relevance;
    // 是否修改费率
    private boolean ratioFixed;
    // 协商身份
    private Integer negotiateIdentity;
    // 协商身份名称
    private String negotiateIdentityName;
    // 备注
    private String remark;
    // 流程dto
    private DDProcessEnterpriseDto<Object> process;
    //流程id
    private String processId;
    // 父节点的客服id
    private String parentDcsUserId;
    // 审批类型
    private int dutyType;
    // 创建节点orgId
    private String orgId;

    /**
     * Boxed Integer, so it is null when unset, and unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getEntpApplicant() {
        return entpApplicant;
    }

    public void setEntpApplicant(Integer entpApplicant) {
        this.entpApplicant = entpApplicant;
    }

    public String getLabelName1() {
        return labelName1;
    }

    public void setLabelName1(String labelName1) {
        this.labelName1 = labelName1;
    }

    public String getLabelName2() {
        return labelName2;
    }

    public void setLabelName2(String labelName2) {
        this.labelName2 = labelName2;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A list of names rather than one string, and the list itself is returned, so edits through it
     * change this bean.
     */
    public List<String> getEntpName() {
        return entpName;
    }

    public void setEntpName(List<String> entpName) {
        this.entpName = entpName;
    }

    public String getParentEntpId() {
        return parentEntpId;
    }

    public void setParentEntpId(String parentEntpId) {
        this.parentEntpId = parentEntpId;
    }

    public String getParentEntpName() {
        return parentEntpName;
    }

    public void setParentEntpName(String parentEntpName) {
        this.parentEntpName = parentEntpName;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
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

    /**
     * Primitive, so an unset type reads 0, the same as an explicit 0.
     */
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

    public List<EntpAttraDto> getAttraList() {
        return attraList;
    }

    public void setAttraList(List<EntpAttraDto> attraList) {
        this.attraList = attraList;
    }

    /**
     * orgRatio, ipRatio and totalRatio are stored independently. No method here sums or checks
     * them, so totalRatio need not equal the other two combined.
     */
    public BigDecimal getOrgRatio() {
        return orgRatio;
    }

    public void setOrgRatio(BigDecimal orgRatio) {
        this.orgRatio = orgRatio;
    }

    public BigDecimal getIpRatio() {
        return ipRatio;
    }

    public void setIpRatio(BigDecimal ipRatio) {
        this.ipRatio = ipRatio;
    }

    public boolean isIndependent() {
        return independent;
    }

    public void setIndependent(boolean independent) {
        this.independent = independent;
    }

    public boolean isCross() {
        return cross;
    }

    public void setCross(boolean cross) {
        this.cross = cross;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public BigDecimal getTotalRatio() {
        return totalRatio;
    }

    public void setTotalRatio(BigDecimal totalRatio) {
        this.totalRatio = totalRatio;
    }

    /**
     * A primitive flag defaulting to false; like independent, marketing, cross and relevance, it
     * cannot express an unset value.
     */
    public boolean isRatioFixed() {
        return ratioFixed;
    }

    public void setRatioFixed(boolean ratioFixed) {
        this.ratioFixed = ratioFixed;
    }

    /**
     * A boxed Boolean with three states: true, false, or null when never set. Using it directly as
     * an if condition throws NullPointerException when it is null.
     */
    public Boolean getParentEnter() {
        return parentEnter;
    }

    public void setParentEnter(Boolean parentEnter) {
        this.parentEnter = parentEnter;
    }

    public DDProcessEnterpriseDto<Object> getProcess() {
        return process;
    }

    public void setProcess(DDProcessEnterpriseDto<Object> process) {
        this.process = process;
    }

    public String getParentDcsUserId() {
        return parentDcsUserId;
    }

    public void setParentDcsUserId(String parentDcsUserId) {
        this.parentDcsUserId = parentDcsUserId;
    }

    /**
     * Boxed like trade and stored apart from it, and nothing here checks that the two codes belong
     * together.
     */
    public Integer getSecondIndustry() {
        return secondIndustry;
    }

    public void setSecondIndustry(Integer secondIndustry) {
        this.secondIndustry = secondIndustry;
    }

    /**
     * Returns the stored array itself, so writing an element through the result changes this bean,
     * and setBelongs keeps the caller's array in the same way.
     */
    public Integer[] getBelongs() {
        return belongs;
    }

    public void setBelongs(Integer[] belongs) {
        this.belongs = belongs;
    }

    public String getBelongsName() {
        return belongsName;
    }

    public void setBelongsName(String belongsName) {
        this.belongsName = belongsName;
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

    public boolean isMarketing() {
        return marketing;
    }

    public void setMarketing(boolean marketing) {
        this.marketing = marketing;
    }

    public boolean isRelevance() {
        return relevance;
    }

    public void setRelevance(boolean relevance) {
        this.relevance = relevance;
    }

    /**
     * A primitive int, so an unset duty type reads 0, the same as an explicit 0.
     */
    public int getDutyType() {
        return dutyType;
    }

    public void setDutyType(int dutyType) {
        this.dutyType = dutyType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
