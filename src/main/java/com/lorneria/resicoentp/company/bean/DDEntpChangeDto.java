/*
 * Describes a requested change to an enterprise. Three flags say which of name, legal
 * representative and taxpayer type change, and the matching fields hold the new values. Further
 * fields carry park, contract period, contract attachments, tax return ratios and a supplementary
 * protocol. The bean only stores these values and ties no flag to its value, so a reader should
 * check the flag before trusting the paired field.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;
import java.util.List;

public class DDEntpChangeDto implements Serializable {

    /**
     * Each flag defaults to false, so a freshly built object requests no change until a setter
     * turns one on.
     */
    private boolean ifEnterName;//是否变更主体名称
    private boolean ifCorporation;//是否变更法定代表人
    private boolean ifTaxpayerType;//是否变更纳税人类型

    private String entpName;//变更后主体名称
    /**
     * Integer rather than int, so it can stay null when ifTaxpayerType is false; unboxing it
     * without a null check would throw.
     */
    private Integer taxpayerType;//变更后纳税人类型Code
    private String taxpayerTypeName;//纳税人类型name
    private String corporation;//变更后法定代表人
    private boolean ladder;
    private String reason;
    private String parkId;
    private String parkName;
    /**
     * Start and end are kept as plain strings, so neither their format nor their order is checked
     * here.
     */
    private String contractStartTime;
    private String contractEndTime;
    /**
     * List of attachment beans stored by reference. The noContract field is a separate int that
     * defaults to 0 and is not derived from whether this list is empty.
     */
    private List<EntpAttachmentDto> contract;
    private int noContract;

    /**
     * Each entry is an EntpReturnTaxDto carrying a tax code with its ratios; null and an empty
     * list are both possible and are not told apart here.
     */
    private List<EntpReturnTaxDto> retTax; //返税比列

    /**
     * Nested supplementary protocol bean; it stays null unless set.
     */
    private EntpAdditionalProtocolDto eapDto;//补充协议
    private String scope; //税率范围
    private String udNum; //统一信用代码

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public boolean isIfEnterName() {
        return ifEnterName;
    }

    public void setIfEnterName(boolean ifEnterName) {
        this.ifEnterName = ifEnterName;
    }

    public boolean isIfCorporation() {
        return ifCorporation;
    }

    public void setIfCorporation(boolean ifCorporation) {
        this.ifCorporation = ifCorporation;
    }

    public boolean isIfTaxpayerType() {
        return ifTaxpayerType;
    }

    public void setIfTaxpayerType(boolean ifTaxpayerType) {
        this.ifTaxpayerType = ifTaxpayerType;
    }

    public String getEntpName() {
        return entpName;
    }

    public void setEntpName(String entpName) {
        this.entpName = entpName;
    }

    public Integer getTaxpayerType() {
        return taxpayerType;
    }

    public void setTaxpayerType(Integer taxpayerType) {
        this.taxpayerType = taxpayerType;
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public boolean isLadder() {
        return ladder;
    }

    public void setLadder(boolean ladder) {
        this.ladder = ladder;
    }

    public EntpAdditionalProtocolDto getEapDto() {
        return eapDto;
    }

    public void setEapDto(EntpAdditionalProtocolDto eapDto) {
        this.eapDto = eapDto;
    }

    public List<EntpReturnTaxDto> getRetTax() {
        return retTax;
    }

    public void setRetTax(List<EntpReturnTaxDto> retTax) {
        this.retTax = retTax;
    }

    public String getTaxpayerTypeName() {
        return taxpayerTypeName;
    }

    public void setTaxpayerTypeName(String taxpayerTypeName) {
        this.taxpayerTypeName = taxpayerTypeName;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getContractStartTime() {
        return contractStartTime;
    }

    public void setContractStartTime(String contractStartTime) {
        this.contractStartTime = contractStartTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public List<EntpAttachmentDto> getContract() {
        return contract;
    }

    public void setContract(List<EntpAttachmentDto> contract) {
        this.contract = contract;
    }

    public int getNoContract() {
        return noContract;
    }

    public void setNoContract(int noContract) {
        this.noContract = noContract;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUdNum() {
        return udNum;
    }

    public void setUdNum(String udNum) {
        this.udNum = udNum;
    }
}
