package com.net.util;

/**
 * 响应报文 {code, msg, data}
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T data;
}
