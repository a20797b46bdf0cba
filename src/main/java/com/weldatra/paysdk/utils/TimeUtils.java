/*
 * Static helpers for the current epoch time and for formatting epoch-second strings as date or
 * date-time text in the device's default time zone.
 */
package com.weldatra.paysdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    //获取时间戳
    public static String currentTimestamp() {
        // Milliseconds since the epoch, unlike the seconds the formatters below expect.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 将时间戳换成日期:只有日期
     *
     * @param str 时间戳（秒）
     * @return String 2013-05-23
     */
    public static String formatDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The string must parse as an int, so non-numeric text or values over 2147483647 throw
        // NumberFormatException. Multiplying by 1000L makes the product a long, so 2000000000
        // seconds does not overflow.
        int seconds = Integer.parseInt(str);
        return format.format(new Date(seconds * 1000L));
    }

    /**
     * 将时间戳换成日期和时间
     */
    public static String formatDateTime(String str) {
        // Same parsing as formatDate; the pattern puts two spaces between the date and the time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss");
        int seconds = Integer.parseInt(str);
        return format.format(new Date(seconds * 1000L));
    }


}
