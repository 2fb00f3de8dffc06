// Stand-in for the BJCA YWX signature SDK's JsonUtils: JSON to and from objects, done with Gson.
package cn.org.bjca.sdk.core.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
