/*
 * Sends account-setting requests: the push do-not-disturb setting, password change and reset,
 * unbinding and swapping the mobile number, and the follower count and list. Each method builds
 * its parameters and calls ApiRequest with SConstant.Internet_HOST plus a path. The two password
 * calls use putParamsNormalAPI, getMyFansNum uses getAPI with the uid in the path, and all the
 * others use postNormalAPI. No state is kept between calls.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class SettingCtrl {
    private static String saveSomeSetting = "user-ms/user/setting/save";
    private static String getSomeSetting = "user-ms/user/setting/get";
    /**
     * updatePwd points to the findStaffPwd path and resetPwd to the updateStaffPwd path, so match
     * the methods by these field names, not by the wording of the paths.
     */
    private static String updatePwd = "ih-platuser/StaffUser/s/findStaffPwd";
    private static String resetPwd = "ih-platuser/StaffUser/s/updateStaffPwd";
    private static String unbindMobile = "user-ms/user/unbindMobile";
    private static String swapMobile = "user-ms/user/swapMobile";

    public static void saveSomeSetting(String pushNoDisturb, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // This call saves only the pushNoDisturb key, with the value string exactly as the caller
        // gives it.
        map.put("pushNoDisturb", pushNoDisturb);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + saveSomeSetting, map, baseApiCallback);
    }

    public static void getSomeSetting(String key, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // The single argument is sent under the plural key "keys".
        map.put("keys", key);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getSomeSetting, map, baseApiCallback);
    }

    public static void updatePwd(String phone, String oldPwd, String newPwd, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // phone is sent under the key username, next to the old and new passwords.
        map.put("username", phone);
        map.put("oldPassword", oldPwd);
        map.put("newPassword", newPwd);
        ApiRequest.putParamsNormalAPI(SConstant.Internet_HOST + updatePwd, map, baseApiCallback);
    }

    public static void resetPwd(String phone, String captcha, String newPwd, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("validCode", captcha);
        // The one new password fills both pwd1 and pwd2, so the two values in the request are
        // always equal.
        map.put("pwd1", newPwd);
        map.put("pwd2", newPwd);
        ApiRequest.putParamsNormalAPI(SConstant.Internet_HOST + resetPwd, map, baseApiCallback);
    }

    public static void unbindMobile(String phone, String captcha, String password, String type, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // captcha and password are each left out when TextUtils.isEmpty is true, while mobile and
        // type are always sent.
        if (!TextUtils.isEmpty(captcha))
            map.put("captcha", captcha);
        if (!TextUtils.isEmpty(password))
            map.put("password", password);
        map.put("type", type);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + unbindMobile, map, baseApiCallback);
    }

    public static void swapMobile(String original, String captcha, String now, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // All three keys are always put, with no empty checks.
        map.put("original", original);
        map.put("captcha", captcha);
        map.put("now", now);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + swapMobile, map, baseApiCallback);
    }

    public static void getMyFansNum(String uid, BaseApiCallback baseApiCallback) {
        // uid is joined onto the path and no map is built; a null uid would become "null" in the
        // URL.
        String detailUrl = "ih-platuser/focus/user/getFans/" + uid;
        ApiRequest.getAPI(SConstant.Internet_HOST + detailUrl, baseApiCallback);
    }

    public static void getMyFansList(String pageIndex, String pageSize, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // Unlike getMyFansNum, this call takes no uid. It sends paging and orgCode in a map to an
        // inline zjjk-base path.
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-base/api/user/focus/myFans", map, baseApiCallback);
    }
}
