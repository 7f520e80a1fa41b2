/*
 * Holds parent-company contact details for a detail record as six plain strings, each stored and
 * returned unchanged by its accessor; no phone or address format is checked.
 */
package com.lorneria.resicoentp.company.bean;

import java.io.Serializable;

/****
 * 到单流程详情母公司部分基础信息
 */
public class DDParentBaseDto implements Serializable {

    /**
     * The field name starts with a lowercase p, which is why its accessors are getpEntpName and
     * setpEntpName; renaming the field means renaming both accessors together.
     */
    private String pEntpName;	//母公司名称
    private String entpTel;		//企业联系方式
    private String entpAddress; //企业注册地址
    private String contacts;	//企业联系人
    private String contactsTel;	//企业联系人手机
    private String id;			//唯一标识

    public String getpEntpName() {
        return pEntpName;
    }

    public void setpEntpName(String pEntpName) {
        this.pEntpName = pEntpName;
    }

    public String getEntpTel() {
        return entpTel;
    }

    public void setEntpTel(String entpTel) {
        this.entpTel = entpTel;
    }

    public String getEntpAddress() {
        return entpAddress;
    }

    public void setEntpAddress(String entpAddress) {
        this.entpAddress = entpAddress;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
