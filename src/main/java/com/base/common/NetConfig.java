package com.base.common;

/**
 * 网络配置：是否加密传输与当前服务环境
 */
public class NetConfig {

    /**
     * 为 false 时接口地址去掉 /1/cipher-syc、/1/cipher-asyc，请求与响应都用明文
     */
    public static boolean isEncrypt = true;

    /**
     * 当前服务环境 0..3；各环境都取 Constant.getBaseUrl()
     */
    public static int TYPE_CURRENT = 0;

    public static void setTypeVersion(int type) {
        TYPE_CURRENT = type;
    }
}
