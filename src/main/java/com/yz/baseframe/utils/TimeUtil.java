/*
 * Formats the current date and time with the caller's SimpleDateFormat pattern, such as
 * "yyyy-MM-dd", in the device locale.
 */
package com.yz.baseframe.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public class TimeUtil {
    public static String getCurrentDay(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
