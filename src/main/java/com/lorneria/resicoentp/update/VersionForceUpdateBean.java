/*
 * Result of a version check, read-only: the update level and the package URL.
 */
package com.lorneria.resicoentp.update;

/**
 * 版本检测结果
 */
public class VersionForceUpdateBean {
    private int forceUpdate;//0 无更新，1 可选更新，其他 强制更新
    private String url;//安装包地址

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }
}
