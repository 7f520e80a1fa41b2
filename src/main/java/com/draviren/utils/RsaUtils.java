/*
 * Loads RSA keys from Base64 strings and encrypts or decrypts data of any length by splitting it
 * into blocks. encrypt and decrypt share doFinal and differ only in mode, key and block size.
 * Key-loading failures are rethrown as RuntimeException carrying only the message.
 */
package com.draviren.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA（2048位，RSA/ECB/PKCS1Padding）分段加解密，密钥与密文均为 Base64
 */
public class RsaUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * 明文分段 245 字节，密文分段 256 字节
     */
    private static final int MAX_ENCRYPT_BLOCK = 245;
    /**
     * With a 2048-bit key, one encrypted block is 256 bytes, and PKCS#1 padding takes 11 of them,
     * which leaves 245 bytes of plaintext per block.
     */
    private static final int MAX_DECRYPT_BLOCK = 256;

    /**
     * @param publicKey X.509 格式的 Base64 公钥
     */
    public static PublicKey loadPublicKey(String publicKey) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * @param privateKey PKCS#8 格式的 Base64 私钥
     */
    public static PrivateKey loadPrivateKey(String privateKey) {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * UTF-8 明文加密为 Base64 密文
     */
    public static String encrypt(String data, PublicKey publicKey) throws Exception {
        // For example, 500 bytes of UTF-8 plaintext split into blocks of 245, 245 and 10 bytes,
        // giving three 256-byte ciphertext blocks: 768 bytes before Base64.
        return Base64.encodeToString(doFinal(Cipher.ENCRYPT_MODE, publicKey, data.getBytes("UTF-8"), MAX_ENCRYPT_BLOCK), Base64.NO_WRAP);
    }

    /**
     * Base64 密文解密为 UTF-8 明文
     */
    public static String decrypt(String data, PrivateKey privateKey) throws Exception {
        // The decoded ciphertext must be a whole number of 256-byte blocks. The plaintext is
        // decoded as UTF-8 only after all blocks are joined, so a multi-byte character split
        // across two blocks comes back intact.
        return new String(doFinal(Cipher.DECRYPT_MODE, privateKey, Base64.decode(data, Base64.NO_WRAP), MAX_DECRYPT_BLOCK), "UTF-8");
    }

    private static byte[] doFinal(int mode, Key key, byte[] input, int block) throws Exception {
        // Each call gets its own Cipher, so concurrent calls share no cipher state.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            // doFinal resets the cipher after each block, so one init serves every block. Empty
            // input makes no cipher call and returns an empty array.
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
