/*
 * Holds one enterprise's audit record as a Serializable bean of getters and setters with no logic:
 * an id, a numeric state with its display name, and nested sections for the enterprise, its
 * licence, bank, contract, supplements, rate and process. Nothing is validated or defaulted, so a
 * section that was never set stays null, while state, a primitive int, reads 0. Java serialization
 * of an instance succeeds only if every non-null nested object is itself Serializable. Among the
 * nested types shown, the licence and contract types are.
 */
package com.lorneria.resicoentp.company.bean;

import com.lorneria.resicoentp.myview.procedure.ProcessDiagramDto;

import java.io.Serializable;
import java.util.List;

public class CompanyAuditInfoBean implements Serializable {
    // 企业ID
    private String entpId;
    // 企业状态
    private int state;
    // 状态名称
    private String stateName;
    // 企业基本信息
    private DDEnterpriseBaseDto base;
    // 委托信息
    private DDEnterpriseCommissionDto commission;
    // 上级企业信息
    private DDParentBaseDto parentEntp;
    // 营业执照信息
    private DDBusinessLicenseDto bl;
    // 银行信息
    private DDBankInformationDto bank;
    // 合同信息
    private DDContractInformationDto contract;
    // 附件
    private String attachment;
    // 补材料
    private List<DDEntpSupplementDto> supplementList;
    // 费率
    private DDRateDto ratecheck;
    // 流程图
    private ProcessDiagramDto diagram;
    // 流程变动
    private DDEntpChangeDto change;

    public String getEntpId() {
        return entpId;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public DDEnterpriseBaseDto getBase() {
        return base;
    }

    public void setBase(DDEnterpriseBaseDto base) {
        this.base = base;
    }

    public DDEnterpriseCommissionDto getCommission() {
        return commission;
    }

    public void setCommission(DDEnterpriseCommissionDto commission) {
        this.commission = commission;
    }

    public DDParentBaseDto getParentEntp() {
        return parentEntp;
    }

    public void setParentEntp(DDParentBaseDto parentEntp) {
        this.parentEntp = parentEntp;
    }

    public DDBusinessLicenseDto getBl() {
        return bl;
    }

    public void setBl(DDBusinessLicenseDto bl) {
        this.bl = bl;
    }

    public DDBankInformationDto getBank() {
        return bank;
    }

    public void setBank(DDBankInformationDto bank) {
        this.bank = bank;
    }

    public DDContractInformationDto getContract() {
        return contract;
    }

    public void setContract(DDContractInformationDto contract) {
        this.contract = contract;
    }

    /**
     * A single String, not a list of files like supplementList.
     */
    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean; null when
     * never set.
     */
    public List<DDEntpSupplementDto> getSupplementList() {
        return supplementList;
    }

    public void setSupplementList(List<DDEntpSupplementDto> supplementList) {
        this.supplementList = supplementList;
    }

    /**
     * CompanyDetailsInfoBean uses the same accessor names for its rate section, so code can read
     * the rate from either bean the same way.
     */
    public DDRateDto getRatecheck() {
        return ratecheck;
    }

    public void setRatecheck(DDRateDto ratecheck) {
        this.ratecheck = ratecheck;
    }

    public DDEntpChangeDto getChange() {
        return change;
    }

    public void setChange(DDEntpChangeDto change) {
        this.change = change;
    }

    public ProcessDiagramDto getDiagram() {
        return diagram;
    }

    public void setDiagram(ProcessDiagramDto diagram) {
        this.diagram = diagram;
    }

    /**
     * Reads 0 both when set to 0 and when never set, since the field is a primitive int.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
