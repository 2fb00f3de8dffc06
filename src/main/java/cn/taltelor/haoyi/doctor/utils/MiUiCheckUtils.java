package cn.taltelor.haoyi.doctor.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

public class MiUiCheckUtils {


    /**
     * check MIUI window op permission
     *
     * @param context the context
     * @return authority
     */
    public static boolean isMiuiFloatWindowOpAllowed(Context context) {
        // On KitKat and later the answer comes from app op 24; below it, bit 27 of the application
        // flags decides instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? checkOp(context, 24) : (context.getApplicationInfo().flags & 1 << 27) == 1 << 27;
    }

    /**
     * kitkat check the op with specific method
     *
     * @param context the context
     * @param op      the 24(api key) window op
     * @return true if authority is opened else false
     */
    public static boolean checkOp(Context context, int op) {
        // Reflection failures and API levels below 19 both fall through to true, so the op is then
        // treated as allowed.
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class clazz = manager.getClass();
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                int result = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                LogUtil.e("0 invoke " + result);
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        } else {
            LogUtil.e("Below API 19 cannot invoke!");
        }
        return true;
    }
}
