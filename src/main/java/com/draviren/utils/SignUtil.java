/*
 * Builds and checks signed, encrypted Content pairs. encryptAndSign encrypts JSON with the peer's
 * public key through RsaUtils, then signs the Base64 ciphertext with the caller's private key.
 * verifyAndDecrypt checks the signature with the peer's public key before decrypting with the
 * caller's private key. The signature covers the UTF-8 bytes of the Base64 text, so both sides
 * must sign and verify exactly that string.
 */
package com.draviren.utils;

import android.util.Base64;

import com.draviren.vo.Content;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * 先加密后签名：data 为对方公钥加密的 Base64 密文，sign 为己方私钥对 data 的 SHA256withRSA 签名
 */
public class SignUtil {

    private static final String SIGN_ALGORITHM = "SHA256withRSA";

    public static Content encryptAndSign(String json, PublicKey publicKey, PrivateKey privateKey) {
        try {
            String data = RsaUtils.encrypt(json, publicKey);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(privateKey);
            signature.update(data.getBytes("UTF-8"));
            return Content.builder().sign(Base64.encodeToString(signature.sign(), Base64.NO_WRAP)).data(data).build();
        } catch (Exception e) {
            // Checked failures from encryption or signing come back as RuntimeException carrying
            // only the message.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * 验签通过后用己方私钥解密
     */
    public static String verifyAndDecrypt(Content content, PublicKey publicKey, PrivateKey privateKey) throws Exception {
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initVerify(publicKey);
        signature.update(content.getData().getBytes("UTF-8"));
        // A mismatch throws SecurityException before any decryption, so altered data is never
        // decrypted.
        if (!signature.verify(Base64.decode(content.getSign(), Base64.NO_WRAP))) {
            throw new SecurityException("验签失败");
        }
        return RsaUtils.decrypt(content.getData(), privateKey);
    }
}
