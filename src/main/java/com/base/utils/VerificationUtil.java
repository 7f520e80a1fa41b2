/*
 * Checks input strings against fixed regular expressions. Every public check goes through matches,
 * which returns false for null before any matching happens. Matcher.matches requires the whole
 * string to fit the pattern.
 */
package com.base.utils;

import java.util.regex.Pattern;

/**
 * 输入校验，null 均不通过。
 */
public class VerificationUtil {
    /* 手机号 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /* 固定电话：可带区号，区号后可带 - */
    private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /* 6-20 位数字、字母组合 */
    private static final Pattern PWD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
    /* 中文、中文括号、字母、书名号和英文符号“.” */
    private static final Pattern COMP_NAME = Pattern.compile("^[\\u4e00-\\u9fa5（）A-Za-z《》.]+$");
    /* 中文、中文括号、字母、书名号 */
    private static final Pattern PEOPLE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5（）A-Za-z《》]+$");

    public static boolean matcherPhoneNum(String str) {
        return matches(PHONE, str);
    }

    public static boolean matcherTel(String str) {
        return matches(TEL, str);
    }

    /**
     * Accepts either form. "13800000000" passes as a mobile number, and "010-12345678" passes as a
     * landline: the area code "010-" is followed by a non-zero digit and seven more digits.
     */
    public static boolean matchPhoneOrTel(String str) {
        return matcherPhoneNum(str) || matcherTel(str);
    }

    public static boolean matcherEmail(String str) {
        return matches(EMAIL, str);
    }

    public static boolean checkPwd(String str) {
        return matches(PWD, str);
    }

    public static boolean checkCompName(String str) {
        return matches(COMP_NAME, str);
    }

    public static boolean checkPeopleName(String str) {
        return matches(PEOPLE_NAME, str);
    }

    private static boolean matches(Pattern pattern, String str) {
        // The null test must run first, because Pattern.matcher does not accept null.
        return str != null && pattern.matcher(str).matches();
    }
}
