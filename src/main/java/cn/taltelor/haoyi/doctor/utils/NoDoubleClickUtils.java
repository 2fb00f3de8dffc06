package cn.taltelor.haoyi.doctor.utils;

/** Guards against a second tap within a short interval. */
public class NoDoubleClickUtils {

    private static final long INTERVAL_MS = 1000;
    private static long lastClickTime;

    /** True when called again within INTERVAL_MS of the last accepted call. */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
