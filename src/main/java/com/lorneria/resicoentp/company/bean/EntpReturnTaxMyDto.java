/*
 * Has the same seven fields, accessors and constructors as EntpReturnTaxDto but no shared
 * supertype, so moving a line between the two types means copying each field by hand.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class EntpReturnTaxMyDto implements Serializable {

    private String id;
    private int taxCode;    //纳税编码,小类Code
    private String taxName;    //纳税名称
    private BigDecimal taxRatio;    //纳税比例
    private int returnType;    //返税方式Code
    private BigDecimal macRatio;   // 返还总比例
    private BigDecimal myRatio;   // 返还本比例


    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public int getReturnType() {
        return returnType;
    }

    public void setReturnType(int returnType) {
        this.returnType = returnType;
    }

    public int getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(int taxCode) {
        this.taxCode = taxCode;
    }

    public BigDecimal getTaxRatio() {
        return taxRatio;
    }

    public void setTaxRatio(BigDecimal taxRatio) {
        this.taxRatio = taxRatio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BigDecimal getMyRatio() {
        return myRatio;
    }

    public void setMyRatio(BigDecimal myRatio) {
        this.myRatio = myRatio;
    }

    public BigDecimal getMacRatio() {
        return macRatio;
    }

    public void setMacRatio(BigDecimal macRatio) {
        this.macRatio = macRatio;
    }

    /**
     * Kept explicitly because the two-argument constructor below would otherwise leave the class
     * without a no-argument one.
     */
    public EntpReturnTaxMyDto(){}

    /**
     * Fills taxCode and taxRatio only. For example, new EntpReturnTaxMyDto(1, ratio) leaves
     * returnType at 0 and leaves the id, the name and both return ratios null.
     */
    public EntpReturnTaxMyDto(int taxCode, BigDecimal taxRatio){
        this.taxCode = taxCode;
        this.taxRatio = taxRatio;
    }


}
