/*
 * Identity details for e-sign authentication: certificate type, name and number, and the legal
 * representative's equivalents.
 */
package com.lorneria.mine.bean;

public class ESignAuthInfoBean {

    public String certType;
    public String name;
    public String certNo;
    public String legalRepCertType;
    public String legalRepName;
    public String legalRepCertNo;
    public String legalRepNationality;
}
