package cn.taltelor.haoyi.doctor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date text in the app's formats. Weeks run Monday to Sunday, as the server's week keys 1..7 do. */
public class DateUtils {

    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
    public static final String TIME_FORMAT_DATE2 = "HH:mm";
    public static final String DEFAULT_DATE_FORMAT2 = "yyyy-MM-dd HH:mm";

    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    public static String DATE_FORMAT_DATE(Date date) {
        return dateToString(date, DATE_FORMAT_DATE);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Null when text does not start with the pattern. */
    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Re-formats text from one pattern to another; text that doesn't parse comes back unchanged. */
    private static String reformat(String text, String fromPattern, String toPattern) {
        Date date = parse(text, fromPattern);
        return date == null ? text : dateToString(date, toPattern);
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** True when first is not after second (equal counts). */
    public static boolean diffSmall(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        return a != null && b != null && !a.after(b);
    }

    public static Date stringYYYYMMDDToDate(String date) {
        return parse(date, DATE_FORMAT_DATE);
    }

    public static Date getYYYYMMToDate(String date) {
        return parse(date, "yyyy-MM");
    }

    /** Today plus days, as yyyy-MM-dd. */
    public static String getAddDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return DATE_FORMAT_DATE(calendar.getTime());
    }

    public static Date getAddNDayResultByYMD(String date, int days) {
        Calendar calendar = calendarOf(stringYYYYMMDDToDate(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String getAddNDayResultByYMD2(String date, int days) {
        return DATE_FORMAT_DATE(getAddNDayResultByYMD(date, days));
    }

    /** 0 for Monday up to 6 for Sunday. */
    private static int weekIndex(Calendar calendar) {
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** "周一".."周日". */
    public static String dateToWeek(String date) {
        return WEEK_NAMES[dateToWeek2(date)];
    }

    /** 0 for Monday up to 6 for Sunday. */
    public static int dateToWeek2(String date) {
        return weekIndex(calendarOf(stringYYYYMMDDToDate(date)));
    }

    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Weekday of the month's first day: 1 for Monday up to 7 for Sunday (month is 0-based). */
    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return weekIndex(calendar) + 1;
    }

    public static String formatHH_mm(Date date) {
        return dateToString(date, TIME_FORMAT_DATE2);
    }

    public static String formatDefault2(Date date) {
        return dateToString(date, DEFAULT_DATE_FORMAT2);
    }

    /** "yyyy-MM-dd HH:mm:ss" (or longer) to "yyyy-MM-dd". */
    public static String formatDefault3(String dateTime) {
        return reformat(dateTime, DATE_FORMAT_DATE, DATE_FORMAT_DATE);
    }

    /** "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm". */
    public static String formatDefault4(String dateTime) {
        return reformat(dateTime, DEFAULT_DATE_FORMAT2, DEFAULT_DATE_FORMAT2);
    }

    /** "yyyy-MM-dd HH:mm..." to "HH:mm". */
    public static String formatTimeHHMM(String dateTime) {
        return reformat(dateTime, DEFAULT_DATE_FORMAT2, TIME_FORMAT_DATE2);
    }

    /** "yyyy-MM-dd" to "MM-dd". */
    public static String formatMs(String date) {
        return reformat(date, DATE_FORMAT_DATE, "MM-dd");
    }

    /** date plus timeLong units of timeType ("DAY", "WEEK", "MONTH", "YEAR"), as yyyy-MM-dd. */
    public static String addInterval(Date date, String timeType, int timeLong) {
        Calendar calendar = calendarOf(date);
        switch (timeType) {
            case "DAY":
                calendar.add(Calendar.DAY_OF_MONTH, timeLong);
                break;
            case "WEEK":
                calendar.add(Calendar.WEEK_OF_YEAR, timeLong);
                break;
            case "MONTH":
                calendar.add(Calendar.MONTH, timeLong);
                break;
            case "YEAR":
                calendar.add(Calendar.YEAR, timeLong);
                break;
        }
        return DATE_FORMAT_DATE(calendar.getTime());
    }

    /** Minutes from start to end; 0 when either doesn't parse. */
    public static long getMinuteCount(String start, String end, SimpleDateFormat format) {
        try {
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 60000;
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int getMinuteCount(String start, String end, String pattern) {
        return (int) getMinuteCount(start, end, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String getCurrentTimeInString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /** 0 when equal, 1 when first is before second, 2 when after; null when either doesn't parse. */
    public static Integer compareTwoTimes(String first, String second, String pattern) {
        Date a = parse(first, pattern);
        Date b = parse(second, pattern);
        if (a == null || b == null) {
            return null;
        }
        int result = a.compareTo(b);
        return result == 0 ? 0 : result < 0 ? 1 : 2;
    }

    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    public static int getHour(Date date) {
        return calendarOf(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return calendarOf(date).get(Calendar.MINUTE);
    }

    /** A span in milliseconds as "X天X小时X分钟" (leading zero parts left out). */
    public static String mmTransformTime(long millis) {
        long minutes = millis / 60000;
        long days = minutes / 1440;
        long hours = minutes % 1440 / 60;
        return (days > 0 ? days + "天" : "") + (days > 0 || hours > 0 ? hours + "小时" : "") + minutes % 60 + "分钟";
    }

    /** Whole years from birthday to today. */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = calendarOf(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static String getThisMonthStartDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return DATE_FORMAT_DATE(calendar.getTime());
    }

    public static String getThisMonthEndDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return DATE_FORMAT_DATE(calendar.getTime());
    }

    /** Whole days from date1 to date2. */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        return (int) Math.round((date2.getTime() - date1.getTime()) / 86400000.0);
    }
}
