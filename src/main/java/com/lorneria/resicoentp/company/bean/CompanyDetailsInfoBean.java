/*
 * Carries one enterprise's detail record as a Serializable bean of getters and setters with no
 * logic. It holds state and workflow node with their names, the company name, rejection reason and
 * type, and most of the same nested sections as CompanyAuditInfoBean. It differs from that bean by
 * typing base as CompanyDetailsBean and adding a second CompanyDetailsBean, info. The primitive
 * state and node read 0 when never set, and every object field stays null until its setter runs.
 */
package com.lorneria.resicoentp.company.bean;

import com.lorneria.resicoentp.myview.procedure.ProcessDiagramDto;

import java.io.Serializable;
import java.util.List;

public class CompanyDetailsInfoBean implements Serializable {
    // 企业ID
    private String entpId;
    // 企业状态
    private int state;
    // 企业状态名称
    private String stateName;
    // 节点
    private int node;
    // 节点名称
    private String nodeName;
    // 企业名称
    private String companyName;
    // 失败原因
    private String rejectDesc;
    // 失败类型
    private String rejectTypeName;
    // 委托信息
    private DDEnterpriseCommissionDto commission;
    // 企业基本信息
    private CompanyDetailsBean base;
    // 信息
    private CompanyDetailsBean info;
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
    private DDRateDto rate;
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

    /**
     * base and info both hold a CompanyDetailsBean, and nothing here copies one into the other, so
     * each is filled only by its own setter.
     */
    public CompanyDetailsBean getBase() {
        return base;
    }

    public void setBase(CompanyDetailsBean base) {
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

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    /**
     * Returns the held list, not a copy, so changes made through it are visible in this bean.
     */
    public List<DDEntpSupplementDto> getSupplementList() {
        return supplementList;
    }

    public void setSupplementList(List<DDEntpSupplementDto> supplementList) {
        this.supplementList = supplementList;
    }

    /**
     * The accessor pair is named ratecheck, but the backing field is rate. Tools that read fields
     * see a property called rate, and tools that go through getters and setters see ratecheck.
     */
    public DDRateDto getRatecheck() {
        return rate;
    }

    /**
     * Writes the rate field despite the setter's name.
     */
    public void setRatecheck(DDRateDto rate) {
        this.rate = rate;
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

    /**
     * Primitive, so an unset node reads 0. nodeName is a separate field and is never derived from
     * this number.
     */
    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Independent of rejectTypeName, so either may be null while the other is set, since neither
     * setter touches the other field.
     */
    public String getRejectDesc() {
        return rejectDesc;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }

    public CompanyDetailsBean getInfo() {
        return info;
    }

    public void setInfo(CompanyDetailsBean info) {
        this.info = info;
    }

    public String getRejectTypeName() {
        return rejectTypeName;
    }

    public void setRejectTypeName(String rejectTypeName) {
        this.rejectTypeName = rejectTypeName;
    }
}
