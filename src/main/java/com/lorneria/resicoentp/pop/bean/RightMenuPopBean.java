/*
 * A menu item with only getters: a code, its label and an image resource id.
 */
package com.lorneria.resicoentp.pop.bean;

/**
 * 右上角菜单项
 */
public class RightMenuPopBean {
    private int code;
    private String value;//菜单文字
    private int imgRid;//图标资源

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public int getImgRid() {
        return imgRid;
    }
}
