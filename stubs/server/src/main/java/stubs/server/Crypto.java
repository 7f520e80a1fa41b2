// The wire crypto of the newer app: RSA/ECB/PKCS1Padding
// in 245/256-byte blocks, SHA256withRSA over the Base64 data string, AES/CBC/PKCS5Padding with ASCII key and IV,
// Base64 without wraps; plus MD5 hex and random strings.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Crypto {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static KeyPair rsaPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(2048);
        return g.generateKeyPair();
    }

    public static PublicKey publicKey(String b64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(b64.trim())));
    }

    public static PrivateKey privateKey(String b64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64.trim())));
    }

    public static String b64(Key k) { return Base64.getEncoder().encodeToString(k.getEncoded()); }

    private static byte[] rsa(int mode, Key key, byte[] in, int block) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) out.write(c.doFinal(in, i, Math.min(block, in.length - i)));
        return out.toByteArray();
    }

    /** Content {sign,data}: data = RSA(plain) for encKey, sign = SHA256withRSA(data) by signKey. */
    public static Map<String, String> encryptAndSign(String plain, PublicKey encKey, PrivateKey signKey) throws Exception {
        String data = Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, encKey, plain.getBytes(StandardCharsets.UTF_8), 245));
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(signKey);
        s.update(data.getBytes(StandardCharsets.UTF_8));
        return Map.of("sign", Base64.getEncoder().encodeToString(s.sign()), "data", data);
    }

    /** Checks sign against data with verifyKey (false = bad), without decrypting. */
    public static boolean verify(String data, String sign, PublicKey verifyKey) throws Exception {
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initVerify(verifyKey);
        s.update(data.getBytes(StandardCharsets.UTF_8));
        return s.verify(Base64.getDecoder().decode(sign));
    }

    public static String rsaDecrypt(String data, PrivateKey key) throws Exception {
        return new String(rsa(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(data), 256), StandardCharsets.UTF_8);
    }

    private static Cipher aes(int mode, String key, String iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.US_ASCII)));
        return c;
    }

    public static String aesEncrypt(String plain, String key, String iv) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String aesDecrypt(String b64, String key, String iv) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** n random letters and digits. */
    public static String random(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        return sb.toString();
    }

    public static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
