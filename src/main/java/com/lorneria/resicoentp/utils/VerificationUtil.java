/*
 * Checks phone number formats with regular expressions that must match the whole string.
 */
package com.lorneria.resicoentp.utils;

/**
 * 号码格式
 */
public class VerificationUtil {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean matcherPhoneNum(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 固定电话：可带区号，如 010-12345678
     */
    public static boolean isTel(String tel) {
        // The area code and hyphen are optional, so 7 or 8 digits alone also match.
        return tel != null && tel.matches("(0\\d{2,3}-?)?\\d{7,8}");
    }
}
