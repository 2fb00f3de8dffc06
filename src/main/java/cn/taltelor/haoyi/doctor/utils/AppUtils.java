package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

/** App version and keyboard helpers. */
public class AppUtils {

    public static void hideKeyboard(View view) {
        KeyboardUtils.HideKeyboard(view);
    }

    /** The installed versionCode, 0 if it can't be read. */
    @SuppressWarnings("deprecation")
    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
