/*
 * Two shared Gson instances turn objects into JSON. The second one writes characters such as <, >
 * and & as they are, not as escapes.
 */
package cn.taltelor.haoyi.doctor.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Gson serialization, with or without HTML escaping. */
public class GsonUtils {

    private static final Gson gson = new Gson();
    private static final Gson gsonUnHtmlEscape = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }

    public static String toJsonStringUnHtmlEscape(Object object) {
        return gsonUnHtmlEscape.toJson(object);
    }
}
