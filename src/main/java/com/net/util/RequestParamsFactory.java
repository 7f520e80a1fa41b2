package com.net.util;

import android.text.TextUtils;

import com.base.common.NetConfig;
import com.draviren.utils.AesUtils;
import com.draviren.utils.EncryptionHelper;
import com.draviren.vo.SymmetricKeyInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求参数与请求体
 */
public class RequestParamsFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static Map<String, Object> getMap() {
        return new HashMap<>();
    }

    /**
     * 复制参数并去掉空值
     */
    public static Map<String, Object> getMap(Map<String, Object> params) {
        return getMap(params, true);
    }

    /**
     * @param isRemoveEmpty 是否去掉 null 和空字符串
     */
    public static Map<String, Object> getMap(Map<String, Object> params, boolean isRemoveEmpty) {
        Map<String, Object> map = new HashMap<>(params);
        if (isRemoveEmpty) {
            removeMapEmptyValue(map);
        }
        return map;
    }

    /**
     * 分页参数，页码从 1 开始
     */
    public static Map<String, Object> getPageMap(int current, int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size", size);
        return map;
    }

    /**
     * 字典查询参数 {"params":[枚举名...]}
     */
    public static Map<String, Object> getParamsMap(String... keys) {
        Map<String, Object> map = new HashMap<>();
        map.put("params", keys);
        return map;
    }

    /**
     * 原地去掉 null 和空字符串
     */
    public static Map<String, Object> removeMapEmptyValue(Map<String, Object> map) {
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next().getValue();
            if (value == null || (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value))) {
                iterator.remove();
            }
        }
        return map;
    }

    /**
     * 明文 JSON 请求体
     */
    public static RequestBody getReuestBody(Object obj) {
        return RequestBody.create(JSON, new Gson().toJson(obj));
    }

    public static RequestBody getSYCEncryptionBody(Object obj) {
        return getSYCEncryptionBody(obj, new Gson());
    }

    /**
     * 加密时请求体为 {"data":"Base64 的 AES 密文"}；不加密或还没有对称密钥时为明文 JSON
     */
    public static RequestBody getSYCEncryptionBody(Object obj, Gson gson) {
        String json = gson.toJson(obj);
        SymmetricKeyInfo key = EncryptionHelper.SYMMETRIC_KEY;
        if (NetConfig.isEncrypt && key != null) {
            JsonObject body = new JsonObject();
            body.addProperty("data", AesUtils.encrypt(json, key.getSymmetricKey(), key.getOffset()));
            json = body.toString();
        }
        return RequestBody.create(JSON, json);
    }
}
