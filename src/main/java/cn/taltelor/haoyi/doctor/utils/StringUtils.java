package cn.taltelor.haoyi.doctor.utils;

/** Null-safe string checks used before showing server values. */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True for null, "" and the text "null". */
    public static boolean isEmptyWithNullStr(String str) {
        return isEmpty(str) || "null".equals(str);
    }

    /** "" for null, "" and "null"; otherwise the string itself. */
    public static String processNullStr(String str) {
        return isEmptyWithNullStr(str) ? "" : str;
    }
}
