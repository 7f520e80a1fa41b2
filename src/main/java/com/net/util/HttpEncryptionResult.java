/*
 * Turns a response's data field into the caller's type, decrypting it first when encryption is on
 * and a symmetric key exists.
 */
package com.net.util;

import com.base.common.NetConfig;
import com.draviren.utils.AesUtils;
import com.draviren.utils.EncryptionHelper;
import com.draviren.vo.SymmetricKeyInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 对称加密接口的响应报文：加密时 data 为 Base64 的 AES 密文（内容为数据的 JSON），不加密时 data 即数据本身
 */
public class HttpEncryptionResult extends HttpResult<JsonElement> {

    /**
     * 取出 data 并转为 type；没有对称密钥时按明文处理
     */
    public <T> T getData(Type type) {
        SymmetricKeyInfo key = EncryptionHelper.SYMMETRIC_KEY;
        // Only a JSON string is treated as ciphertext. With encryption off, no key yet, null data
        // or object or array data, Gson parses data as it stands.
        if (NetConfig.isEncrypt && key != null && data != null && data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            return new Gson().fromJson(AesUtils.decrypt(data.getAsString(), key.getSymmetricKey(), key.getOffset()), type);
        }
        return new Gson().fromJson(data, type);
    }
}
