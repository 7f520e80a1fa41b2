/*
 * Holds an enterprise's contract data as a Serializable bean with no logic: contract period,
 * flags, a value/label code list, attachment records, an additional-protocol record, two lists of
 * tax entries, and the adviser's name and id. The start and end times are plain strings, and
 * nothing here parses them or checks that the start comes before the end.
 */
package com.lorneria.resicoentp.company.bean;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;

import java.io.Serializable;
import java.util.List;

/**
 * 合同信息dto
 */
public class DDContractInformationDto implements Serializable {

    // 是否无合同
    private int noContract;

    // 合同生效起始时间
    private String contractStartTime;

    // 合同生效结束时间
    private String contractEndTime;

    // 是否阶梯
    private boolean ladder;

    // codeDtoList
    private List<ValueLabelBean> codeDtoList;

    //合同附件
    private List<EntpAttachmentDto> contract;

    // 合同拓展信息dto
    private EntpAdditionalProtocolDto eapDto;

    // 返税项
    private List<EntpReturnTaxDto> retTax;

    // 内控服务费
    private List<EntpReturnTaxDto> mcTax;

    // 顾问
    private String adviser;

    // 顾问id
    private String adviserId;

    /**
     * Stored as an int rather than a boolean, so it reads 0 when never set and no range is
     * enforced.
     */
    public int getNoContract() {
        return noContract;
    }

    public void setNoContract(int noContract) {
        this.noContract = noContract;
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

    public String getAdviser() {
        return adviser;
    }

    public void setAdviser(String adviser) {
        this.adviser = adviser;
    }

    public String getAdviserId() {
        return adviserId;
    }

    public void setAdviserId(String adviserId) {
        this.adviserId = adviserId;
    }

    /**
     * retTax and mcTax share the element type EntpReturnTaxDto but are separate lists, so writing
     * one never changes the other.
     */
    public List<EntpReturnTaxDto> getRetTax() {
        return retTax;
    }

    public void setRetTax(List<EntpReturnTaxDto> retTax) {
        this.retTax = retTax;
    }

    public List<EntpReturnTaxDto> getMcTax() {
        return mcTax;
    }

    public void setMcTax(List<EntpReturnTaxDto> mcTax) {
        this.mcTax = mcTax;
    }

    /**
     * Despite the name, returns the list of attachment records rather than a single contract; null
     * when never set.
     */
    public List<EntpAttachmentDto> getContract() {
        return contract;
    }

    public void setContract(List<EntpAttachmentDto> contract) {
        this.contract = contract;
    }

    public EntpAdditionalProtocolDto getEapDto() {
        return eapDto;
    }

    public void setEapDto(EntpAdditionalProtocolDto eapDto) {
        this.eapDto = eapDto;
    }

    /**
     * Primitive, so an absent value reads false.
     */
    public boolean isLadder() {
        return ladder;
    }

    public void setLadder(boolean ladder) {
        this.ladder = ladder;
    }

    /**
     * Returns the stored list itself, so changes through it alter this bean.
     */
    public List<ValueLabelBean> getCodeDtoList() {
        return codeDtoList;
    }

    public void setCodeDtoList(List<ValueLabelBean> codeDtoList) {
        this.codeDtoList = codeDtoList;
    }
}
