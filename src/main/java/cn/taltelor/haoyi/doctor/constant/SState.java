/*
 * Holds fixed strings, server response codes and OkHttp MediaType values, which are parsed once
 * when the class initializes; isDebug and NetStatus_All are the only non-final fields.
 */
package cn.taltelor.haoyi.doctor.constant;

import okhttp3.MediaType;

//静默不变的常量
public class SState {

    /**
     * The value starts with a space, so appending it directly to another string leaves a gap
     * between them.
     */
    public static final String UA_END = " native_ZJInternetHospital";

    public static boolean isDebug = false;
    public static final String Type_thirdPartQQ = "1";
    public static final String Type_thirdPartWeiXin = "2";
    public static final String Type_thirdPartWeiBo = "3";

    /**
     * Appended to a yyyy-MM-dd string, this gives yyyy-MM-dd 00:00:00, the start of that day; the
     * line below turns HH:mm into HH:mm:ss.
     */
    public static final String EndSFM_OFDAY = " 00:00:00";
    public static final String EndSecond_OFDAY = ":00";

    public static final String SendFlag_EduLib = "1";
    public static final String SendFlag_Notice = "2";
    public static final String SendFlag_Question = "3";

    public static final String Flag_NoValidNet = "网络连接失败，请检查网络是否开启";
    public static final String Flag_JustReflesh = "RefleshDynamicData";


    public static final String Intent_RemindActionService = "android.intent.action.REMIND_MESSAGE";


    /**
     * OkHttp's parse returns null for malformed input, so each string here must stay a valid
     * type/subtype.
     */
    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public static final MediaType MEDIA_TYPE_VIDEO = MediaType.parse("video/mp4");
    public static final MediaType MEDIA_TYPE_AUDIO = MediaType.parse("audio/mp3");

    public static final MediaType MEDIA_TYPE_OBJECT = MediaType.parse("application/octet-stream");
    public static final MediaType MediaType_FORM = MediaType.parse("multipart/form-data");
    public static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/x-markdown; charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Response codes are strings, so compare them with equals; RESPONSE_UNKNOWN_FAIL_CODE has the
     * same text as SType.CAFlag_1004.
     */
    public static final String RESPONSE_SUCCESS_CODE = "0";

    public final static String Error1530 = "1530";

    public static final String RESPONSE_FAIL_CODE = "1";

    //登陆状态过期错误
    public static final String RESPONSE_UnLogin_CODE = "1000";
    //未知错误
    public static final String RESPONSE_UNKNOWN_FAIL_CODE = "1004";

    public static final int State_resultOk = 88;

    public static int NetStatus_All = 2;
}
