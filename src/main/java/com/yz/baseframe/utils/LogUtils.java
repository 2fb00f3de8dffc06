package com.yz.baseframe.utils;

import android.util.Log;

/**
 * Debug logging of the base frame.
 */
public class LogUtils {
    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
