/*
 * Mutable static settings (keys, host, log switch, context) shared across the app.
 */
package cn.taltelor.haoyi.doctor.config;

import android.content.Context;

public class AllUtilConfig {
    public static String CASignClientId;
    public static String DES_Key;
    public static String Host_IP;
    public static boolean LogSwitch;
    public static Context context;
}
