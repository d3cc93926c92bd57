/*
 * Parses a fixed date-time pattern in the device's default time zone. It returns -1 for a null or
 * unparseable string.
 */
package com.example.wsq.library.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，解析失败返回 -1
     */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return -1;
        }
    }
}
