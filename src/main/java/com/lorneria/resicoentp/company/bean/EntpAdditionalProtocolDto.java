/*
 * Describes one supplementary protocol of an enterprise. It holds identifiers, a tax subcategory
 * with its display name, a BigDecimal base, a coded calculation method with its name, an effective
 * window and a state. It also holds lists of EntpTaxRangeDto ranges and ValueLabelBean options.
 * All accessors are direct field reads and writes.
 */
package com.lorneria.resicoentp.company.bean;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class EntpAdditionalProtocolDto implements Serializable {

    private String id;  // 补充协议 id

    private String entpId;  // 企业id

    private String taxCode; // 协议小类id

    private String taxCodeName; // 协议小类

    /**
     * BigDecimal keeps the base exact; it is null until set, and no sign or scale is enforced
     * here.
     */
    private BigDecimal base; // 税基

    /**
     * Primitive int, so an unset method reads as 0; operationBasedName is filled separately and is
     * not looked up from this code.
     */
    private int operationBased;// 经营计算方式 Code

    private String operationBasedName;// 经营计算方式

    /**
     * Defaults to false. The bean does not clear or check startTime when this is true, so both can
     * be set at once.
     */
    private boolean immediately; // 是否立即生效

    private String startTime; // 开始时间

    private String endTime; // 结束时间

    /**
     * Integer, so null stands for no state rather than 0.
     */
    private Integer state; // 补充协议状态

    /**
     * List of range beans kept by reference; codeDtos below is a separate list, and neither is
     * copied on get or set.
     */
    private List<EntpTaxRangeDto> etrList;

    private List<ValueLabelBean> codeDtos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEntpId() {
        return entpId;
    }

    public void setEntpId(String entpId) {
        this.entpId = entpId;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public BigDecimal getBase() {
        return base;
    }

    public void setBase(BigDecimal base) {
        this.base = base;
    }

    public int getOperationBased() {
        return operationBased;
    }

    public void setOperationBased(int operationBased) {
        this.operationBased = operationBased;
    }

    public String getOperationBasedName() {
        return operationBasedName;
    }

    public void setOperationBasedName(String operationBasedName) {
        this.operationBasedName = operationBasedName;
    }

    public boolean isImmediately() {
        return immediately;
    }

    public void setImmediately(boolean immediately) {
        this.immediately = immediately;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public List<EntpTaxRangeDto> getEtrList() {
        return etrList;
    }

    public void setEtrList(List<EntpTaxRangeDto> etrList) {
        this.etrList = etrList;
    }

    public String getTaxCodeName() {
        return taxCodeName;
    }

    public void setTaxCodeName(String taxCodeName) {
        this.taxCodeName = taxCodeName;
    }

    public List<ValueLabelBean> getCodeDtos() {
        return codeDtos;
    }

    public void setCodeDtos(List<ValueLabelBean> codeDtos) {
        this.codeDtos = codeDtos;
    }
}
