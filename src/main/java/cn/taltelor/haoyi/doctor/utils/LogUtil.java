/*
 * Writes error-level log lines, under a fixed app tag or under a tag the caller gives.
 */
package cn.taltelor.haoyi.doctor.utils;

import android.util.Log;

/** Error-level logging under one app tag. */
public class LogUtil {

    private static final String TAG = "haoyi_doctor";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null", so Log.e always gets a string.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
