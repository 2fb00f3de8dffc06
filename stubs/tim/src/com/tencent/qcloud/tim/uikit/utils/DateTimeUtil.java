// Stand-in for TUIKit's DateTimeUtil: a message time as the chat lists show it.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /** "HH:mm" for today, "MM/dd" for earlier this year, "yyyy/MM/dd" before that. */
    public static String getTimeFormatText(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        String pattern = sameYear && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR) ? "HH:mm"
                : sameYear ? "MM/dd" : "yyyy/MM/dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
