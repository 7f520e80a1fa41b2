/*
 * Compares yyyy-MM-dd date strings with each other or with today, at day precision.
 */
package com.lorneria.resicoentp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期检查，日期格式 yyyy-MM-dd
 */
public class TimeUtils {

    private static Date parse(String date) {
        try {
            // A new formatter is created per call because SimpleDateFormat is not thread-safe. Bad
            // input becomes an IllegalArgumentException carrying the text.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * 日期晚于今天时返回 true
     */
    public static boolean checkTimeByStatus(String date) {
        // Today is formatted and reparsed to its midnight, so only the day counts and today itself
        // gives false.
        return parse(date).after(parse(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
    }

    /**
     * 结束日期早于开始日期时返回 true
     */
    public static boolean checkTimeByStatus(String start, String end) {
        // Equal dates give false.
        return parse(end).before(parse(start));
    }
}
