package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.UUID;

/** The session id sent as Commons-Session, and the doctor's own schedule times, in one SP file. */
public class AppSPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SConstant.LoginFile_UUID, Context.MODE_PRIVATE);
    }

    /** The stored session id, "" when there is none. */
    public static String getCurrentUID() {
        return sp(MyApplication.getContext()).getString(SConstant.Key_LoginFile_UUID, "");
    }

    /** Makes a new random session id, stores it and returns it. */
    public static String getNewUUID() {
        String uuid = UUID.randomUUID().toString();
        sp(MyApplication.getContext()).edit().putString(SConstant.Key_LoginFile_UUID, uuid).apply();
        return uuid;
    }

    public static void ToClearSessionId(Context context) {
        sp(context).edit().remove(SConstant.Key_LoginFile_UUID).apply();
    }

    public static List<String> getArrangeCustomizeTime() {
        String json = sp(MyApplication.getContext()).getString(SConstant.SP_KEY_ARRANGE_CUSTOMIZE_TIME, "");
        return FastJsonUtil.getListObjects(json, String.class);
    }

    public static void setArrangeCustomizeTime(List<String> times) {
        sp(MyApplication.getContext()).edit().putString(SConstant.SP_KEY_ARRANGE_CUSTOMIZE_TIME, JSON.toJSONString(times)).apply();
    }
}
