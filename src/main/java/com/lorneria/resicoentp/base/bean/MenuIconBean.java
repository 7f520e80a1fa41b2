/*
 * One menu entry for display. The title and icon are fixed when the object is built, and only the
 * count can change.
 */
package com.lorneria.resicoentp.base.bean;

/**
 * 菜单项：标题、图标资源和角标数
 */
public class MenuIconBean {
    private String title;
    /**
     * An int resource id despite the name, passed in through the constructor.
     */
    private int iconUrl;
    /**
     * Zero until setCount is called.
     */
    private int count;

    public MenuIconBean(String title, int iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getIconUrl() {
        return iconUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
