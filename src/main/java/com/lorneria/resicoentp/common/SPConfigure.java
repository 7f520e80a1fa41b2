/*
 * Constant key names for stored values and passed arguments; changing a stored key's text makes
 * values saved under the old name unreachable.
 */
package com.lorneria.resicoentp.common;

public class SPConfigure {
    /** 持久化存储 key */
    public static final String SP_ACCESS_TOKEN = "spAccessToken";
    /**
     * Each key must differ from the others, or two stored values would overwrite each other.
     */
    public static final String SP_REFRESH_TOKEN = "spRefreshToken";
    public static final String SP_TOKEN_VERSION = "spTokenVersion";
    public static final String SP_TENCENT_AGREE = "spTencentAgree";
    /** 消息内存广播 抽取常量 key */
    public static final String MESAGE = "mesage";
    /** 客服电话 号码存储 */
    public static final String PHONE = "phone";


    // 参数传递约定 key
    // 菜单
    public static final String MENU_BUTTOM_DTO = "MenuButtonDto";
}
