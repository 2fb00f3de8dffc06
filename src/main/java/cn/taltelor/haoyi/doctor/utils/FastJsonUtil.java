package cn.taltelor.haoyi.doctor.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/** fastjson parsing; a nested object or array read into a String field keeps its JSON text. */
public class FastJsonUtil {

    /** Null for null or empty input. */
    public static <T> T getObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    /** An empty list for null or empty input. */
    public static <T> List<T> getListObjects(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, clazz);
    }
}
