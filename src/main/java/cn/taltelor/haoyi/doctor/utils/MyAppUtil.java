package cn.taltelor.haoyi.doctor.utils;

import android.app.ActivityManager;
import android.content.Context;

/** Package and running-task queries. */
public class MyAppUtil {

    /** True when an activity of className is the top or the base of one of the app's tasks. */
    @SuppressWarnings("deprecation")
    public static boolean isActivityRun(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(Integer.MAX_VALUE)) {
            if ((task.topActivity != null && className.equals(task.topActivity.getClassName()))
                    || (task.baseActivity != null && className.equals(task.baseActivity.getClassName()))) {
                return true;
            }
        }
        return false;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
