/*
 * Formats values for display: placeholders for empty values, grouped money strings, plain numbers
 * for input fields, and amounts in Chinese capital numerals. moneyToChinese rounds the amount to
 * cents and splits it into yuan, jiao and fen, and integerToChinese writes the yuan part digit by
 * digit in groups of four.
 */
package com.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class StringUtil {
    /**
     * 空值显示的默认文本
     */
    private static final String DEFAULT_STR = "--";
    /**
     * DIGITS is indexed by digit value, UNITS by position within a four-digit group, and
     * GROUP_UNITS by group number counted from the right.
     */
    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUP_UNITS = {"", "万", "亿", "兆"};

    /**
     * null 或空串显示默认文本，其余取 toString()（ValueLabelBean 即其 label）。
     */
    public static String nullToDefaultStr(Object obj) {
        String str = obj == null ? null : obj.toString();
        // An object whose toString() is empty also gets the placeholder.
        return TextUtils.isEmpty(str) ? DEFAULT_STR : str;
    }

    public static String nullToEmptyStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 金额显示：千分位、两位小数，null 为 0.00。
     */
    public static String moneyToString(BigDecimal money) {
        return moneyToString(money, "0.00");
    }

    public static String moneyToString(BigDecimal money, String ifNull) {
        // Non-null amounts always show exactly two decimal places.
        return money == null ? ifNull : moneyToStringSpecial(money, 2);
    }

    /**
     * 金额显示：千分位，至少两位、至多 scale 位小数。
     */
    public static String moneyToStringSpecial(BigDecimal money, int scale) {
        if (money == null) {
            return "0.00";
        }
        StringBuilder pattern = new StringBuilder("#,##0.00");
        // Adds one optional # for each place beyond two. Scale 4 gives #,##0.00##, so 1234.5 shows
        // as 1,234.50 and 1.23456 rounds HALF_UP to 1.2346.
        for (int i = 2; i < scale; i++) {
            pattern.append('#');
        }
        DecimalFormat format = new DecimalFormat(pattern.toString());
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(money);
    }

    /**
     * 输入框用的纯数字：两位小数，无千分位，null 为空串。
     */
    public static String numberFormat(BigDecimal number) {
        // toPlainString avoids exponent notation for very large or very small values.
        return number == null ? "" : number.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 输入框用的纯数字：至多 scale 位小数，去掉末尾的 0，null 为空串。
     */
    public static String numberFormatSpecial(BigDecimal number, int scale) {
        // With scale 3, 12.300 gives 12.3; 100 strips to 1E+2, but toPlainString still prints 100.
        return number == null ? "" : number.setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 金额大写，如 1010.05 为 壹仟零壹拾元零伍分。
     */
    public static String moneyToChinese(double money) {
        // Rounds the absolute value to cents first: 1010.05 becomes 101005 cents, giving yuan
        // 1010, jiao 0 and fen 5.
        long cents = BigDecimal.valueOf(Math.abs(money)).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        long yuan = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);
        // Adds 负 only when something nonzero is left after rounding, so -0.001 gives 零元整.
        StringBuilder sb = new StringBuilder(money < 0 && cents > 0 ? "负" : "");
        if (yuan > 0) {
            sb.append(integerToChinese(yuan)).append("元");
        }
        if (jiao == 0 && fen == 0) {
            // A whole amount ends in 整, and zero alone prints as 零元整.
            sb.append(yuan > 0 ? "整" : "零元整");
            return sb.toString();
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        if (fen > 0) {
            sb.append(DIGITS[fen]).append("分");
        }
        return sb.toString();
    }

    private static String integerToChinese(long number) {
        String digits = Long.toString(number);
        int length = digits.length();
        StringBuilder sb = new StringBuilder();
        // zero records a skipped run of zeros, so that a single 零 goes before the next nonzero
        // digit and trailing zeros write nothing: 1010 gives 壹仟零壹拾.
        boolean zero = false;
        for (int i = 0; i < length; i++) {
            int digit = digits.charAt(i) - '0';
            int power = length - 1 - i;
            if (digit == 0) {
                zero = true;
            } else {
                if (zero) {
                    sb.append("零");
                    zero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[power % 4]);
            }
            // 每四位一组，组内有非零数字时加 万/亿
            if (power % 4 == 0 && power > 0 && Long.parseLong(digits.substring(Math.max(0, i - 3), i + 1)) != 0) {
                sb.append(GROUP_UNITS[power / 4]);
            }
        }
        return sb.toString();
    }

    public static String list2Str(List<String> list, String separator) {
        // TextUtils.join uses each element's toString, and an empty list gives the empty string.
        return list == null ? "" : TextUtils.join(separator, list);
    }

    public static boolean isHasEmoji(String str) {
        if (str == null) {
            return false;
        }
        // Steps by code point, so a surrogate pair is tested once as a whole.
        for (int i = 0; i < str.length(); ) {
            int codePoint = str.codePointAt(i);
            // Counts any character outside the Basic Multilingual Plane, the 2600–27BF and
            // 2B00–2BFF symbol blocks, the zero-width joiner and variation selector-16.
            if (Character.isSupplementaryCodePoint(codePoint)
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                    || codePoint == 0x200D || codePoint == 0xFE0F) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static boolean isNotBlank(String str) {
        // trim removes every character up to U+0020, so a string made only of spaces or control
        // characters counts as blank.
        return str != null && str.trim().length() > 0;
    }
}
