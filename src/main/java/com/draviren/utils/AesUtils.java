/*
 * Two pairs of AES string ciphers whose output and input are Base64 without line breaks.
 * encryption and decipher hash the key string with SHA-256 and use ECB with PKCS5 padding. encrypt
 * and decrypt use the raw key and IV bytes in CBC mode. Each pair only reads its own output, and
 * every failure surfaces as a RuntimeException carrying just the cause's message.
 */
package com.draviren.utils;

import android.util.Base64;
import android.util.Log;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {

    /**
     * Throws, so even reflective construction fails.
     */
    private AesUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * 通过秘钥获取Aes算法加密的key
     *
     * @param strKey
     * @return
     * @throws NoSuchAlgorithmException
     */
    private static Key getKey(String strKey) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // SHA-256 always yields 32 bytes, so a key string of any length gives an AES-256 key.
        // getBytes uses the platform default charset.
        byte[] byteKey = digest.digest(strKey.getBytes());
        return new SecretKeySpec(byteKey, "AES");
    }

    /**
     * 根据秘钥加密value
     *
     * @param value 加密数据
     * @param key   秘钥
     * @return
     */
    public static String encryption(String value, String key) {
        try {
            Key k = getKey(key);
            //Aes加密算法
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, k);
            byte[] encryOut = cipher.doFinal(value.getBytes());
            return Base64.encodeToString(encryOut,Base64.NO_WRAP);
        } catch (Exception e) {
            // Rethrows with only the message; the original exception is not attached as the cause.
            Log.e("error",e.getMessage());
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 根据秘钥解密value
     *
     * @param value 解密数据
     * @param key   秘钥
     * @return
     */
    public static String decipher(String value, String key) {
        try {
            Key k = getKey(key);
            //Aes加密算法
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, k);
            byte[] decryOut = cipher.doFinal(Base64.decode(value, Base64.NO_WRAP));
            return new String(decryOut);
        } catch (Exception e) {
            Log.e("error",e.getMessage());
            throw new RuntimeException(e.getMessage());
        }
    }



    /**
     * Aes 加密
     * @param value     加密数据
     * @param key       密钥
     * @param iv       向量
     * @return
     */
    public static String encrypt(String value, String key, String iv) {
        try {

            byte[] raw = value.getBytes("UTF-8");
            // The key bytes must number 16, 24 or 32, otherwise building the key or cipher.init
            // fails. For example, a 16-character ASCII key gives AES-128.
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            // The IV must be exactly 16 bytes for AES-CBC, for example a 16-character ASCII
            // string.
            byte[] ivBytes = iv.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] result = cipher.doFinal(raw);
            return Base64.encodeToString(result, Base64.NO_WRAP);

        } catch (Exception e){
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Aes 解密
     * @param value     解密数据
     * @param key       密钥
     * @param iv        向量
     * @return
     */
    public static String decrypt(String value, String key, String iv) {
        try {
            // Expects Base64 text. A wrong key or IV usually fails at the padding check and is
            // rethrown as a RuntimeException.
            byte[] raw = Base64.decode(value,Base64.NO_WRAP);
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = iv.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] result = cipher.doFinal(raw);
            return new String(result,"UTF-8");

        } catch (Exception e){
            throw new RuntimeException(e.getMessage());
        }
    }

}
