/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat, building a new
 * formatter for each call in the default locale and time zone.
 */
package com.raldatro.wjh.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间与毫秒数互转
 */
public class DateTimeUtils {

    /**
     * 按 pattern 解析日期字符串，返回毫秒数
     */
    public static long getMillisForDate(String date, String pattern) throws ParseException {
        // Throws ParseException when the start of date does not fit pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }

    /**
     * 把毫秒数按 pattern 格式化
     */
    public static String getDateTimeForMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
