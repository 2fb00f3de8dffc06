/*
 * Gathers the home-screen and workbench requests of the doctor app. These cover workbench data,
 * the menu, article lists, schedules, unread-count clearing, a URL transform, an online heartbeat,
 * remote rounds, pharmacist prescription review and daily record counts. Each method appends a
 * path to SConstant.Internet_HOST and picks an ApiRequest sender. Reads use getParamsNormalAPI or
 * getAPI, most posts use postNormalAPI, and the status change uses putJsonAPI. The menu and
 * heartbeat use postAPIWithNoValidLogin with a BaseApiNoValidCallback. Some ids go into the URL
 * path rather than the parameters, and no state is shared between calls.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取首页信息
 */

public class HomeCtrl {

    //获取工作台信息
    private static String staffHome = "ih-ms/ih/home/staffHome";

    public static void staffHome(String orgCode, BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // orgCode comes from the caller here, whereas clearUnread_dualReferral and
        // getRecCountByDate read it from SConstant.getOrgCode().
        jsonParams.put("orgCode", orgCode);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + staffHome, jsonParams, baseApiCallback);
    }

    //获取首页功能
    public static void getHomeMenu( BaseApiNoValidCallback baseApiCallback) {

        HashMap<String, String> jsonParams = new HashMap<>();
        // An empty map is still passed, so the menu request carries no parameters of its own.
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "user-ms/menu/get", jsonParams, baseApiCallback);
    }

    private static String getDocListByStaff = "ih-journalism/gdoc/get/doctor";

    public static void getDocListByStaff(int type, int currentPage, int pageSize, BaseApiCallback callBack) {
        // The int arguments are turned into text with String.valueOf, so type 1, page 2 and size
        // 10 go out as "1", "2" and "10"; the map is declared with a raw type.
        HashMap jsonParams = new HashMap<String, String>();
        jsonParams.put("type", String.valueOf(type));
        jsonParams.put("currentPage", String.valueOf(currentPage));
        jsonParams.put("pageSize", String.valueOf(pageSize));

        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getDocListByStaff, jsonParams, callBack);
    }

    //医生排版
    private static String getStaffWork = "ih-scheduling/scheduling/i/get/";

    public static void getStaffWork(String staffId, BaseApiCallback baseApiCallback) {

        HashMap<String, String> jsonParams = new HashMap<>();
        // staffId is appended directly to getStaffWork, which ends in a slash, so staff "7" gives
        // .../scheduling/i/get/7; the parameter map stays empty.
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getStaffWork + staffId, jsonParams, baseApiCallback);
    }

    // 清空视频未读消息数  continueFlag 为1时清空 串串视频未读   2：读取是否有视频发起：有就进行视频。没有返回status是-1。报错
    private static String clearHomeUnread = "ih-ms/ih/api/inquiry/video/clearRead";

    public static void clearHomeUnread(String continueFlag, String inquiryId,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // continueFlag and inquiryId are both put into the map as given, with no check for null or
        // empty values.
        jsonParams.put("continueFlag", continueFlag);
        jsonParams.put("inquiryId",inquiryId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + clearHomeUnread, jsonParams, baseApiCallback);
    }

    //双向转诊清除未读数
    private static String clearUnread_dualReferral = "ih-ms/ih/api/co/dualReferral/clearUnRead";

    public static void clearUnread_dualReferral(BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // Takes no data arguments: the only parameter sent is the current orgCode from
        // SConstant.getOrgCode().
        jsonParams.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + clearUnread_dualReferral, jsonParams, baseApiCallback);
    }

    //cosTransform
    public static void cosTransform(String url, BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // The url string is sent unchanged; the transformed result comes back only through the
        // callback.
        jsonParams.put("url", url);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-ms/ih/api/cos/cosTransform", jsonParams, baseApiCallback);
    }

    //获取，更新 在线医生的变化
    public static void triggerHeartbeat(BaseApiNoValidCallback baseApiCallback) {

        HashMap<String, String> jsonParams = new HashMap<>();
        // The heartbeat posts an empty map via postAPIWithNoValidLogin, which is why its callback
        // type is BaseApiNoValidCallback.
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "api/auth/sso/user/online/rec/triggerHeartbeat", jsonParams, baseApiCallback);
    }


    /**
     * 远程查房列表
     */
    public static void getRemoteRoundsList(String deptCode, String pageIndex, String pageSize, BaseApiCallback baseApiCallback) {

        HashMap<String, String> jsonParams = new HashMap<>();
        // deptCode and the paging values come from the caller, and no orgCode is added to this
        // request.
        jsonParams.put("pageIndex", pageIndex);
        jsonParams.put("pageSize", pageSize);
        jsonParams.put("deptCode", deptCode);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/other/bed/getRemoteRoundsList", jsonParams, baseApiCallback);
    }

    /**
     * @Description: 医生端-处方单审核
     * @Param:[page, pageSize, status, userId, baseApiCallback]
     * @return: void
     */
    private static String prescription_audit = "ih-reception/pharmacist/recipes";

    public static void getPrescriptionAudit(int page, int pageSize, String status, String userId, BaseApiCallback baseApiCallback) {
        // Reads a page of prescriptions for review with a GET that carries page, pageSize, status
        // and userId as query parameters.
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("page", String.valueOf(page));
        jsonParams.put("pageSize", String.valueOf(pageSize));
        // status and userId are already strings, so here String.valueOf only changes a null into
        // the text "null".
        jsonParams.put("status", String.valueOf(status));
        jsonParams.put("userId", String.valueOf(userId));
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + prescription_audit, jsonParams, baseApiCallback);
    }


    /**
     * @Description: 修改处方单状态，status:待发送的状态
     * @Param:[jsonBody, id, status, baseApiCallback]
     * @return: void
     */

    public static void changePrescriptionStatus(String jsonBody, String id, String status, BaseApiCallback baseApiCallback) {
        // The URL is built as prescription_audit/status/id (id: the pharmacist's userId), so status
        // "pass" and id "u9" give .../pharmacist/recipes/pass/u9. jsonBody, the JSON array of the
        // prescription ids, is passed to putJsonAPI unchanged.
        ApiRequest.putJsonAPI(SConstant.Internet_HOST + prescription_audit + "/" + status + "/" + id, jsonBody,
                baseApiCallback);
    }

    private static String recipes_num = "ih-reception/pharmacist/recipes/count/";

    public static void getRecipesNum(String userId, BaseApiCallback baseApiCallback) {
        // userId is appended to recipes_num, which ends in a slash, and the request goes to getAPI
        // with no parameter map, so user "u9" gives .../recipes/count/u9.
        ApiRequest.getAPI(SConstant.Internet_HOST + recipes_num + userId, baseApiCallback);
    }

    //获取医生视图list
    private static String getRecCountByDate = "ih-ms/ih/inquiryRec/getRecCountByDate";

    public static void getRecCountByDate(String date, BaseApiCallback baseApiCallback) {
        Map<String, String> jsonParams = new HashMap<>();
        // date is passed in whatever format the caller supplies, together with the current
        // orgCode.
        jsonParams.put("date", date);
        jsonParams.put("orgCode", SConstant.getOrgCode());
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getRecCountByDate, jsonParams, baseApiCallback);
    }
}
