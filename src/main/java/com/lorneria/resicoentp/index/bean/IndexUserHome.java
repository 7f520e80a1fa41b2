/*
 * Plain holder for the user's avatar, name and mobile. HomeFragment caches it in App after loading
 * it, and MineFragment reads it back from there.
 */
package com.lorneria.resicoentp.index.bean;

/**
 * 首页用户信息
 */
public class IndexUserHome {
    private String headImg;//头像
    private String name;//用户名称
    private String mobile;//手机号

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
