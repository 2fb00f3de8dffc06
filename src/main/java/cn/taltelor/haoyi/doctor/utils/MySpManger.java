/*
 * Persists the app's login, staff, organisation and chat state in shared preferences and reads it
 * back. Login and staff records are stored as JSON strings through SharedPreferencesUtils and
 * parsed into LoginStatusModel with FastJsonUtil on every read. Plain strings go through SPUtils,
 * each under an SConstant file and key. The staff record also supplies the current user id, which
 * the IM cache methods append to their keys. As a result, IM cache entries written under one staff
 * record are not found once another record replaces it.
 */
package cn.taltelor.haoyi.doctor.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;

public class MySpManger {


    /**
     * Stores the caller's string as given; getLoginUserInfoModel later parses it as
     * LoginStatusModel JSON.
     */
    public static void saveLoginUserInfoModel(Context context, String obj) {
        SharedPreferencesUtils.saveObj2SP(context, obj, SConstant.File_UseInfoModel, SConstant.Key_UseInfoModel);
    }


    /**
     * Parses whatever is stored without an emptiness check, unlike getStaffInfoModel. After
     * clearLoginUserInfoModel the stored value is an empty string, so the result then depends on
     * how FastJsonUtil.getObject treats empty input.
     */
    public static LoginStatusModel getLoginUserInfoModel(Context context) {
        String obj = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_UseInfoModel, SConstant.Key_UseInfoModel);
        LoginStatusModel statusModel = FastJsonUtil.getObject(obj, LoginStatusModel.class);
        return statusModel;
    }

    public static void clearLoginUserInfoModel(Context context) {
        // Clearing overwrites the entry with an empty string instead of removing it.
        String obj = "";
        SharedPreferencesUtils.saveObj2SP(context, obj, SConstant.File_UseInfoModel, SConstant.Key_UseInfoModel);
    }

    public static void saveStaffInfoModel(Context context, String obj) {
        SharedPreferencesUtils.saveObj2SP(context, obj, SConstant.File_StaffInfoModel, SConstant.Key_StaffInfoModel);
    }


    public static LoginStatusModel getStaffInfoModel(Context context) {
        String obj = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_StaffInfoModel, SConstant.Key_StaffInfoModel);
        // Returns null when nothing or an empty string is stored, so callers must check for null.
        if (!TextUtils.isEmpty(obj)) {
            LoginStatusModel statusModel = FastJsonUtil.getObject(obj, LoginStatusModel.class);
            return statusModel;
        }
        return null;

    }

    /**
     * Reads the staff record, not the login record, and returns its userId. It returns an empty
     * string when the record is missing or has no userId.
     */
    public static String getStaffID(Context context) {
        String obj = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_StaffInfoModel, SConstant.Key_StaffInfoModel);
        LoginStatusModel statusModel = FastJsonUtil.getObject(obj, LoginStatusModel.class);
        if (statusModel != null && !StringUtils.isEmpty(statusModel.getUserId())) {
            return statusModel.getUserId();
        }
        return "";

    }

    /**
     * Performs the same lookup as getStaffID, so both methods return the same id.
     */
    public static String getUseId(Context context) {
        String obj = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_StaffInfoModel, SConstant.Key_StaffInfoModel);
        LoginStatusModel statusModel = FastJsonUtil.getObject(obj, LoginStatusModel.class);
        if (statusModel != null && !StringUtils.isEmpty(statusModel.getUserId())) {
            return statusModel.getUserId();
        }
        return "";
    }

    public static void saveOrgInfo(Context context, String obj) {
        SharedPreferencesUtils.saveObj2SP(context, obj, SConstant.File_OrgInfo, SConstant.Key_OrgInfo);
    }

    public static String getOrgCode(Context context) {
        // Fixed default, returned when no organisation code is stored or when reading the stored
        // one fails.
        String orgCode = "03971ff5e35b4dcaa1229b6d80bfdb37";
        try {
            // The preference is read twice: once to test it and once to assign it. A stored value
            // that is not a String makes the cast throw ClassCastException, which the catch
            // swallows, so the default is returned.
            if (!StringUtils.isEmptyWithNullStr((String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_OrgInfo, SConstant.Key_OrgInfo))) {
                orgCode = (String) SharedPreferencesUtils.getObjFromSp(context, SConstant.File_OrgInfo, SConstant.Key_OrgInfo);
            }
        } catch (Exception e) {

        }
        return orgCode;
    }


    public static void saveIMCacheContent(Context context, String key, String value) {
        // Scopes the entry to the current user. For example, key "draft" with user id "u1" is
        // stored as "draft_u1". With no staff record the id is empty and the key becomes "draft_".
        String mKey = key + "_" + getUseId(context);
        SPUtils.put(context, SConstant.File_IMCache, mKey, value);
    }

    public static String getIMCacheContent(Context context, String key) {
        // The key must be built exactly as saveIMCacheContent builds it; otherwise the lookup
        // misses and returns the empty-string default.
        String mKey = key + "_" + getUseId(context);
        String value = (String) SPUtils.get(context, SConstant.File_IMCache, mKey, "");
        return value;
    }


    public static void saveClassifyMsgKey(Context context, String key) {
        SPUtils.put(context, SConstant.File_ClassifyMsgKey, SConstant.Key_ClassifyMsgKey, key);
    }

    public static String getClassifyMsgKey(Context context) {
        String value = (String) SPUtils.get(context, SConstant.File_ClassifyMsgKey, SConstant.Key_ClassifyMsgKey, "");
        return value;
    }

    public static void saveDefaultTimeStamp(Context context, String timeStamp) {
        // Key_MsgDefaultTimeStamp serves as both the file name and the key; getDefaultTimeStamp
        // reads it the same way.
        SPUtils.put(context, SConstant.Key_MsgDefaultTimeStamp, SConstant.Key_MsgDefaultTimeStamp, timeStamp);
    }

    public static String getDefaultTimeStamp(Context context) {
        // When nothing has been saved, the value reads as "0" rather than as an empty string.
        String value = (String) SPUtils.get(context, SConstant.Key_MsgDefaultTimeStamp, SConstant.Key_MsgDefaultTimeStamp, "0");
        return value;
    }

    public static void saveHideDelClassifyMsgKey(Context context, String key) {
        SPUtils.put(context, SConstant.File_HideDelClassifyMsg, SConstant.Key_HideDelClassifyMsg, key);
    }

    public static String getHideDelClassifyMsgKey(Context context) {
        String value = (String) SPUtils.get(context, SConstant.File_HideDelClassifyMsg, SConstant.Key_HideDelClassifyMsg, "");
        return value;
    }

    public static void saveHideDelIMMsg(Context context, String key) {
        SPUtils.put(context, SConstant.File_HideDelIMMsg, SConstant.Key_HideDelIMMsg, key);
    }

    public static String getHideDelIMMsg(Context context) {
        String value = (String) SPUtils.get(context, SConstant.File_HideDelIMMsg, SConstant.Key_HideDelIMMsg, "");
        return value;
    }


    //IM 编辑框值的缓存
    public static void saveIMEditTextValue(Context context, String sessionId, String key) {
        // sessionId is the preference key, so each session keeps one cached value and a new save
        // replaces the old one. removeIMEditTextValue deletes it by the same key.
        SPUtils.put(context, SConstant.File_IMEditText, sessionId, key);
    }

    public static String getIMEditTextValue(Context context, String sessionId) {
        String value = (String) SPUtils.get(context, SConstant.File_IMEditText, sessionId, "");
        return value;
    }

    public static void removeIMEditTextValue(Context context, String sessionId) {
        SPUtils.remove(context,SConstant.File_IMEditText,sessionId);
    }

    public static void saveNotice(Context context, String key, String jsonObject) {
        // Form JSON is stored under the caller's key; removeNotice must be given that same key,
        // which it calls teletextRecId.
        SPUtils.put(context, SConstant.File_NoticeForm, key, jsonObject);
    }

    public static String getNotice(Context context, String key) {
        String values = (String) SPUtils.get(context, SConstant.File_NoticeForm, key, "");
        return values;
    }

    public static void removeNotice(Context context, String teletextRecId) {
        SPUtils.remove(context,SConstant.File_NoticeForm,teletextRecId);
    }
}
