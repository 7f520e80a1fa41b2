package com.lorneria.resicoentp.index.bean;

/**
 * 首页用户信息
 */
public class IndexUserHome {
    private String headImg;//头像

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
