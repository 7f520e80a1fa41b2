/*
 * Formats values for display: placeholders for empty values, grouped two-decimal amounts, Chinese
 * financial and plain numerals, plus emoji and company-name checks. digitUppercase and toChinese
 * share sectionsToChinese, which reads digits left to right in groups of four with 万 and 亿
 * markers.
 */
package com.lorneria.resicoentp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 文本显示与校验
 */
public class StringUtil {

    /**
     * 空值显示为 "--"
     */
    public static String nullToStr(Object obj) {
        // Both empty text and the literal text "null" count as empty.
        if (obj == null || "".equals(obj.toString()) || "null".equals(obj.toString())) {
            return "--";
        }
        return obj.toString();
    }

    /**
     * 空值显示为空文本
     */
    public static String nullToEmptyStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 金额：千分位、两位小数，如 1,234.50；空值为空文本
     */
    public static String moneyToString(BigDecimal money) {
        return moneyToString(money, "");
    }

    /**
     * 文本金额（如BigDecimal.toString()的结果）格式化；不是数字时原样返回
     */
    public static String moneyToString(String money) {
        if (money == null || money.trim().isEmpty()) {
            return "";
        }
        try {
            // Commas are stripped first, so formatted text such as "1,234.5" parses back and gives
            // 1,234.50.
            return moneyToString(new BigDecimal(money.trim().replace(",", "")));
        } catch (NumberFormatException e) {
            return money;
        }
    }

    public static String moneyToString(BigDecimal money, String nullStr) {
        if (money == null) {
            return nullStr;
        }
        // The value is rounded half up to two places before formatting, so DecimalFormat's own
        // rounding never applies: 0.005 gives 0.01.
        return new DecimalFormat("#,##0.00").format(money.setScale(2, RoundingMode.HALF_UP));
    }

    private static final String[] CN_NUM = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] CN_UNIT = {"", "拾", "佰", "仟"};
    private static final String[] CN_SECTION = {"", "万", "亿", "万亿"};

    /**
     * 金额大写，如 1234.56 为 壹仟贰佰叁拾肆元伍角陆分
     */
    public static String digitUppercase(double money) {
        String head = money < 0 ? "负" : "";
        // Works in whole fen (hundredths) taken from the rounded absolute value; the sign only
        // becomes the 负 prefix.
        long fen = BigDecimal.valueOf(Math.abs(money)).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        long yuan = fen / 100;
        int jiao = (int) (fen / 10 % 10);
        int cent = (int) (fen % 10);
        StringBuilder s = new StringBuilder();
        if (jiao > 0) {
            s.append(CN_NUM[jiao]).append("角");
        }
        if (cent > 0) {
            // A zero jiao between yuan and fen is read out, so 1.05 gives 壹元零伍分, while 0.05 gives
            // just 伍分.
            if (jiao == 0 && yuan > 0) {
                s.append("零");
            }
            s.append(CN_NUM[cent]).append("分");
        }
        if (s.length() == 0) {
            s.append("整");
        }
        // Zero yuan prints 零元 only when nothing else is printed, so 0 gives 零元整. By contrast, 100
        // gives 壹佰元整.
        String integer = yuan == 0 ? (s.toString().equals("整") ? "零元" : "") : sectionsToChinese(yuan, CN_NUM, CN_UNIT) + "元";
        return head + integer + s;
    }

    private static final String[] LOWER_NUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] LOWER_UNIT = {"", "十", "百", "千"};

    /**
     * 数字转中文小写，如 "12" 为 十二
     */
    public static String toChinese(String number) {
        // Throws NumberFormatException for text that is not a whole number.
        long value = Long.parseLong(number);
        if (value == 0) {
            return LOWER_NUM[0];
        }
        String s = sectionsToChinese(value, LOWER_NUM, LOWER_UNIT);
        // 十至十九读作“十X”而非“一十X”
        return s.startsWith("一十") ? s.substring(1) : s;
    }

    /**
     * Each digit takes its unit from its position modulo 4. For example, 100001 gives 壹拾, then 万
     * closes that group, and the pending zeros give one 零 before the last digit: 壹拾万零壹.
     */
    private static String sectionsToChinese(long value, String[] nums, String[] units) {
        String digits = Long.toString(value);
        StringBuilder s = new StringBuilder();
        boolean pendingZero = false;
        boolean sectionNonZero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int pos = digits.length() - 1 - i;
            if (d == 0) {
                // Zeros are only remembered. At most one 零 is written, and only before a later
                // non-zero digit, so 1005 gives 壹仟零伍 and trailing zeros print nothing.
                pendingZero = true;
            } else {
                if (pendingZero && s.length() > 0) {
                    s.append(nums[0]);
                }
                pendingZero = false;
                sectionNonZero = true;
                s.append(nums[d]).append(units[pos % 4]);
            }
            if (pos % 4 == 0) {
                // A group marker is written only if its group had a non-zero digit, so 100000000
                // gives 壹亿 with no 万.
                if (sectionNonZero && pos > 0) {
                    s.append(CN_SECTION[pos / 4]);
                }
                sectionNonZero = false;
            }
        }
        return s.toString();
    }

    /**
     * 是否含有表情符号
     */
    public static boolean isEmoji(String str) {
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            // Scans code points, not chars. Anything outside the Basic Multilingual Plane counts,
            // as do the symbol and dingbat blocks, the zero-width joiner, the emoji variation
            // selector and the keycap mark.
            if (Character.isSupplementaryCodePoint(cp)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * 名称只能是纯中文（允许中文括号）或纯字母
     */
    public static boolean isCompanyName(String name) {
        // A name mixing Chinese with letters, spaces, digits or ASCII parentheses fails both
        // patterns; an empty name also fails.
        return name != null && (name.matches("[\\u4e00-\\u9fa5（）]+") || name.matches("[a-zA-Z]+"));
    }
}
