package com.lorneria.resicoentp.common;

/**
 * Server addresses, timeouts and request type keys shared by network code.
 */
public class NetConfigure {

    // 测试服务器地址
    public static final String TEST_HOSTURL = "http://dev.test.service.example:8002";
    // 当前使用 / 生产服务器地址
    public static final String HOSTURL = "https://api.service.example";
    /**
     * HOSTURL and RELEASE_HOSTURL hold the same value, so switching between them alone changes
     * nothing. Only TEST_HOSTURL differs.
     */
    public static final String RELEASE_HOSTURL = "https://api.service.example";
    // 相关连接配置
    public static final int CONNECT_TIMEOUT = 10;
    public static final int READ_TIMEOUT = 10;
    /**
     * TIMEOUT is twelve times CONNECT_TIMEOUT and READ_TIMEOUT (120 against 10).
     */
    public static final int TIMEOUT = 120;

    public static final String CRM_TYPE_PATH = "crm";
    // okhttp 使用的人员统一标识
    public static final String AUTH_SYS = "USMAPP";
    // 网络请求需要的公共验签
    public static final String IDENTIY_USER = "admin1";
    public static final String IDENTIY_PASS = "<identity-pass>";

    public static final String TYPE_PATH = "rsk";
    // 消息 公告 将于原service 区分开
    public static final String TYPE_NOTICE = "notice";


    // 请求返回失败 刷新 token 类型 （验签不通过）
    public static final String NET_TYPE_ACCESS_TOKEN = "access_token";
    /**
     * Each of these type strings differs from the others, so one type value picks one case.
     */
    public static final String NET_TYPE_USER_PWD = "user_pwd";
    public static final String REFRESH_TOKEN = "refresh_token";
    // 请求返回失败 刷新 token 类型 （空白返回请求的 地址 type 无效 or 有效 测试用）
    public static final String NET_TYPE_EMPTY = "empty";
}
