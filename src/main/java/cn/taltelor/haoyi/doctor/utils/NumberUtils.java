/*
 * Formats numbers for display. It covers fixed-decimal output with trailing zeros trimmed,
 * distances in metres or kilometres, calories, and durations split into a value plus a unit.
 * getTime and getTimes share thresholds with getUnit, and getConsumeCalories shares its threshold
 * with getConsumeCaloriesUnit. A value and its unit must therefore be computed from the same
 * input.
 */
package cn.taltelor.haoyi.doctor.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    public static String doubleAdjustment(double data) {
        // DecimalFormat follows the default locale; commas become dots before trimming, so
        // trimming always sees a dot.
        return subZeroAndDot(new DecimalFormat("0.00").format(data).replace(",","."));
    }

    public static String doubleAdjustment3(double data) {
        return subZeroAndDot(new DecimalFormat("0.000").format(data).replace(",","."));
    }
    public static String doubleAdjustment1(double data) {
        return subZeroAndDot(new DecimalFormat("0.0").format(data).replace(",","."));
    }
    public static String doubleAdjustment2(double data) {
        // Unlike the other formatters, keeps trailing zeros: 2.5 gives "2.50".
        return new DecimalFormat("0.00").format(data).replace(",",".");
    }


    /**
     * Trims only when a dot appears after the first character, so whole numbers like "100" keep
     * their zeros. "1.50" becomes "1.5", and "2.00" becomes "2." and then "2".
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;

    }

    public static String getDistance(String distance) {

        double dis = 0;
        try {
            // Non-numeric input is returned unchanged. Null also ends up in this catch, because
            // Double.valueOf throws on it.
            dis = Double.valueOf(distance);
        } catch (Exception e) {
            return distance;
        }
        // Exactly 1000 stays in metres as "1000m", while 1500 gives "1.5km".
        if (dis > 1000) {
            dis = dis / 1000;
            return doubleAdjustment(dis) + "km";
        } else {
            return doubleAdjustment(dis) + "m";
        }
    }

    public static String getConsumeCalories(double cc) {
        // Values below 1 are scaled by 1000 to match the "Cal" unit: 0.25 gives "250.00".
        if (cc < 1) {
            return doubleAdjustment2(cc * 1000);
        } else {
            return doubleAdjustment2(cc);
        }
    }


    public static String getTime(long time) {
        if (time < 1000) {
            return time + "";
        } else if (time < 60000) {
            // 1500 ms gives "1.5".
            return doubleAdjustment((float) time / 1000f);
        } else if (time < 60 * 60 * 1000) {
            // Integer division truncates: 125000 ms gives "2" minutes, and 7200000 ms gives "2"
            // hours.
            return time / 60 / 1000 + "";
        } else {
            return (time / 60 / 60) / 1000 + "";
        }

    }

    public static String getConsumeCaloriesUnit(double cc) {

        if (cc < 1) {
            return "Cal";
        } else {
            return "kCal";
        }
    }


    /**
     * Float counterpart of getTime without truncation: 90000 ms gives 1.5 minutes.
     */
    public static float getTimes(long time) {
        if (time < 1000) {
            return time;
        } else if (time < 60000) {
            return time / 1000f;
        } else if (time < 60 * 60 * 1000) {
            return time / 60f / 1000f;
        } else {
            return (time / 60f / 60f) / 1000f;
        }
    }


    public static String getUnit(long time) {
        if (time < 1000) {
            return "ms";
        } else if (time < 60000) {
            return "s";
        } else if (time < 60 * 60 * 1000) {
            return "min";
        } else {
            return "h";
        }
    }
}
