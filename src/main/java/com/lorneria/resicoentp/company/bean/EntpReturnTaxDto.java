/*
 * Holds one tax return line: a tax code and name, a tax ratio, a coded return method and two
 * BigDecimal return ratios. Accessors are direct field reads and writes.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class EntpReturnTaxDto implements Serializable {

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
     * Declaring the two-argument constructor removes the implicit default one, so this explicit
     * no-argument constructor is what keeps new EntpReturnTaxDto() available.
     */
    public EntpReturnTaxDto(){}

    /**
     * Sets only taxCode and taxRatio; id, taxName, macRatio and myRatio stay null, and returnType
     * stays 0, until their setters run.
     */
    public EntpReturnTaxDto(int taxCode, BigDecimal taxRatio){
        this.taxCode = taxCode;
        this.taxRatio = taxRatio;
    }


}
