package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import cn.taltelor.haoyi.doctor.MyApplication;

/** Screen size and unit conversions. */
public class ScreenUtils {

    public static int dip2px(float dpValue) {
        float density = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int mm2px(Context context, float mmValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mmValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
