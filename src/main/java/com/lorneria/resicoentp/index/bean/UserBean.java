/*
 * Read-only profile data. Every field has only a getter and no constructor sets any of them, so
 * the values are filled without going through setters.
 */
package com.lorneria.resicoentp.index.bean;

import java.util.List;

/**
 * 个人资料
 */
public class UserBean {
    private String userName;
    private String loginName;//手机号
    private String mail;
    private String weixin;
    private String headImg;
    /**
     * Holds boxed Integers; a null or empty list has no last element to read.
     */
    private List<Integer> belongs;//行业编码，末位为所选行业
    private String belongsName;
    private String areaName;
    private String addressDeatil;

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMail() {
        return mail;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getHeadImg() {
        return headImg;
    }

    public List<Integer> getBelongs() {
        return belongs;
    }

    public String getBelongsName() {
        return belongsName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddressDeatil() {
        return addressDeatil;
    }
}
