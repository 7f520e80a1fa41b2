/*
 * Reformats server date strings by trying a fixed list of input patterns in order.
 */
package com.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /* 服务端日期字符串的格式，长的在前 */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    /**
     * 把服务端日期字符串转成 pattern 格式。null 或空返回 null，无法解析的原样返回。
     */
    public static String formatDate(String serverDate, String pattern) {
        if (TextUtils.isEmpty(serverDate)) {
            return null;
        }
        // Tries the longest pattern first because SimpleDateFormat.parse ignores trailing text, so
        // a value with a time part parsed by yyyy-MM-dd would silently lose its time.
        for (String serverPattern : SERVER_PATTERNS) {
            try {
                // Makes a fresh formatter for each attempt, so calls never share SimpleDateFormat
                // state.
                Date date = new SimpleDateFormat(serverPattern, Locale.CHINA).parse(serverDate);
                return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
            } catch (ParseException ignored) {
            }
        }
        return serverDate;
    }
}
