/*
 * Hashes a string's UTF-8 bytes with MD5 into lower-case hex.
 */
package com.draviren.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 摘要（小写十六进制）
 */
public class MD5Util {

    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into the range 0 to 255, so "%02x" always yields
                // two digits: -1 gives "ff" and 10 gives "0a", for 32 characters in total.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions are rethrown unchecked, keeping only their message.
            throw new RuntimeException(e.getMessage());
        }
    }
}
