/*
 * Builds random strings from the 62 ASCII letters and digits.
 */
package com.base.utils;

import java.util.Random;

public class RadomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /**
     * 长度为 len 的随机字母数字串
     */
    public static String getRadmonString(int len) {
        StringBuilder sb = new StringBuilder(len);
        // Each position picks uniformly from CHARS. A len of 0 gives the empty string, and a
        // negative len throws from the StringBuilder constructor.
        for (int i = 0; i < len; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
