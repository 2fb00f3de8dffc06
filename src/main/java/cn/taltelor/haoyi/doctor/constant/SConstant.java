/*
 * Gathers the app's shared string keys, storage names, web paths and cloud-upload settings as
 * static fields, plus four static helpers. getVersionName and getVersionCode each query the
 * package manager through MyApplication's context on every call, store the answer in the public
 * static VersionName or VersionCode field and return it, and substitute a fixed default when the
 * lookup throws. getOrgCode defers to MySpManger each time, and getCosXmlServiceConfig builds a
 * fresh COS config from TencentAppId and TencentRegion. Many fields are static but not final, so
 * an assignment anywhere changes what every later reader sees.
 */
package cn.taltelor.haoyi.doctor.constant;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.utils.MySpManger;

import com.tencent.cos.xml.CosXmlServiceConfig;

import java.util.Dictionary;
import java.util.List;

//静默不变的常量
public class SConstant {

    public static final String Value_JustLookRecord = "JustLookRecord";
    public static final String Key_EnterFlag = "EnterFlag";
    public static final String Value_DoctorToDoctor = "DoctorToDoctor";
    public static final String Key_InpatientId = "Key_InpatientId";

    public static final String DEFAULT_INTENT_KEY = "defaultIntentKey";

    //手动配置的排班 sp key
    public static final String SP_KEY_ARRANGE_CUSTOMIZE_TIME = "arrange_customize_time";

    public static final String SP_KEY_TOKEN_VALID = "token_valid";

    public static final String SP_KEY_USER_DB_NAME = "user_db_name";


    //前端给的字段
    public static String inquiryId = "inquiryId";
    /**
     * Like inquiryId above, this key is not final, so reassigning it changes the key that all
     * later code uses.
     */
    public static String deptId = "deptId";

    /**
     * Both hosts are mutable, unlike the final Url_Release and Web_Release below, so switching
     * them at runtime affects only reads made afterwards; each ends with a slash so a relative
     * path can be appended directly.
     */
    public static String Web_HOST = "https://app.example/h5/";
    public static String Internet_HOST = "https://app.example/api/v2/";

    public static final String contentType = "application/json;charset=UTF-8";
    public static final String appCode = "haoyi_doctor ";
    public static int LongToastTime = 5000;

    public static final String Url_Release = "https://gateway.example/";//正式
    public static final String Web_Release = "https://web.example";//正式

    /**
     * No initializer, so this stays null until some code assigns it.
     */
    public static String DEVICE_ID;

    //使用本地存储SP文件存储
    public static String Login_FILE = "HbsxkuserInfo";
    public static String LoginFile_UUID = "HbsxkFileUUID";

    public static String Key_Login_UserName = "HbsxkuserName";

    //网页缓存目录
    public static String App_WebCache_path = "HbsxkWebCahe";

    public static String Key_LoginFile_UUID = "Hbsxkkey_uuid";

    //全局保持key和connect的引用
    public static String File_Connect_Url = "Hbsxkconnecturl";
    public static String Key_Connect_Url = "HbsxkKeyOfConnectUrl";
    public static String File_Connect_WebUrl = "Hbsxkconnecwebturl";
    public static String Key_Connect_Lib = "Key_Connect_Lib";

    //存储员工信息
    public static String File_StaffInfoModel = "File_HbsxkStaffInfo";
    public static String Key_StaffInfoModel = "Key_HbsxkStaffInfo";

    //存储用户信息
    public static String File_UseInfoModel = "File_HbsxkUseInfo";
    public static String Key_UseInfoModel = "Key_HbsxkUseInfo";

    //客服已读的会话，不予显示
    public static String File_HideDelClassifyMsg = "File_HideDelClassifyMsg";
    public static String Key_HideDelClassifyMsg = "Key_HideDelClassifyMsg";

    //客服未读的聊天消息
    public static String File_ClassifyMsgKey = "File_ClassifyMsgKey";
    public static String Key_ClassifyMsgKey = "Key_ClassifyMsgKey";
    public static String Key_MsgDefaultTimeStamp = "Key_ClassifyMsgKey";

    //已读的IM聊天记录不再显示
    public static String File_HideDelIMMsg = "File_HideDelIMMsg";
    public static String Key_HideDelIMMsg = "Key_HideDelIMMsg";

    //存储IM未发的内容
    public static String File_IMEditText = "File_IMEditText";
    //IM缓存
    public static String File_IMCache = "File_IMCache";


public static final String myCustomProductCode = "IH-HBSXK-D";//正式

    public static String File_NoticeForm = "File_NoticeForm";
    public static String Key_NotifyId = "Key_NotifyId";
    public static String File_NotifyId = "File_NotifyId";

    //存储机构信息
    public static String File_OrgInfo = "File_OrgInfo";
    public static String Key_OrgInfo = "Key_OrgInfo";
    //存储App版本信息
    public static String File_Version_Update = "File_Version_Update";
    /**
     * The value is Update_Ignore rather than the constant's own name, so stored entries appear
     * under that string.
     */
    public static String Key_Version_Update = "Update_Ignore";

    //CA客户端的 key_id
    public static final String CASignClientId = "YOUR_CA_SIGN_CLIENT_ID";

    //CA正式的客户端 id
    public static final String CASignClientId_Release = "YOUR_CA_SIGN_CLIENT_ID_RELEASE";

    public static final String SET_SERVICE_PRICE_SUCCEED_KEY = "set_service_price_succeed_key";
    public static final String SET_ARRANGE_CHANGE_KEY = "set_arrange_change_key";

    /**
     * Null until getVersionName runs, and each call to that getter overwrites it.
     */
    public static String VersionName;
    /**
     * These page paths carry no scheme or host, so a base address must be prepended before any of
     * them can be loaded.
     */
    public static String ABOUT_US = "pagesA/healthy/health_information_detail?hid=1318806483323871233";
    public static String USER_AGREEMENT = "pagesA/healthy/health_information_detail?hid=1318752444817104897";
    public static String PRIVATE_AGREEMENT = "pagesA/healthy/health_information_detail?hid=1318752169251332098";
    public static String FEED_BACK = "pagesB/system/feedback?type=doctor-app";

    public static String StorageEmulated = "/storage/emulated/0";

    //腾讯云
    public static String TencentBucket = "YOUR_TENCENT_BUCKET";
    public static String TencentAppId = "YOUR_TENCENT_APP_ID";
    public static String TencentRegion = "ap-beijing";
    /**
     * Both upload directories end with a slash, so a file name can be appended directly: ih/real/
     * plus a.jpg gives ih/real/a.jpg.
     */
    public static String TencentUploadDir_Public = "ih/real/";
    public static String TencentUploadDir_Private = "ih/resource/";

    /**
     * Zero until getVersionCode runs and overwrites it.
     */
    public static int VersionCode;
    /**
     * Starts as an empty string rather than null.
     */
    public static String LibStatus = "";
    private static List<Dictionary> mDictList;
    /**
     * Null until assigned elsewhere.
     */
    public static String xgToken;

    public static String getVersionName() {
        try {
            // ---get the package info---
            PackageManager pm = MyApplication.getContext().getPackageManager();
            // Flags 0 requests only the basic package fields, which include versionName and
            // versionCode.
            PackageInfo pi = pm.getPackageInfo(MyApplication.getContext().getPackageName(), 0);

            VersionName = pi.versionName;

        } catch (Exception e) {
            // Any failure, such as the package not being found, stores and returns this default
            // instead of propagating.
            VersionName = "1.0.0";
        }
        return VersionName;
    }

    public static int getVersionCode() {
        try {
            // ---get the package info---
            PackageManager pm = MyApplication.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(MyApplication.getContext().getPackageName(), 0);

            VersionCode = pi.versionCode;

        } catch (Exception e) {
            // Fallback when the lookup throws; it is also written to the static field, so later
            // direct reads see it.
            VersionCode = 10103;
        }
        return VersionCode;
    }


    public static String getOrgCode() {
        // Reads from storage on every call; nothing is cached here.
        return MySpManger.getOrgCode(MyApplication.getContext());
    }

    public static CosXmlServiceConfig getCosXmlServiceConfig() {
        // A new config object is built on every call, with debugging always enabled.
        return new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(TencentAppId, TencentRegion)
                .setDebuggable(true)
                .builder();
    }
}
