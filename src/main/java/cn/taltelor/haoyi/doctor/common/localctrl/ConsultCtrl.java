/*
 * Issues the consultation requests of the doctor app: taking or refusing an inquiry, starting a
 * video call, paging inquiry and visit lists, questionnaire results, and inpatient-application
 * lookups. Each method builds a new parameter map and hands it to one of three ApiRequest senders.
 * These are postNormalAPI, getParamsNormalAPI for list queries, or putParamsNormalAPI for the take
 * and refuse state changes. Most maps add orgCode from SConstant.getOrgCode() at call time, while
 * getListByStaff puts orgCode, staffId and status into the URL path instead. Responses reach only
 * the caller's BaseApiCallback.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 问诊相关接口
 */

public class ConsultCtrl {
    //开始问诊
    private static String startInquiry = "ih-inquiry/inquiry/order/take";
    //医生发起视频通话
    private static String sendVideo = "ih-ms/ih/api/inquiry/video/sendVideo";
    //问诊列表
    private static String getListByStaff = "ih-inquiry/inquiry/order/list/";
    //问诊记录
    private static String getHisVisitListByPatient = "ih-ms/pres/visit/getListByPatient";
    //拒绝问诊
    private static String refuseInquiry = "ih-inquiry/inquiry/order/refuse";
    //患者问诊录列表
    private static String getHisListByPatient = "ih-ms/ih/inquiryRec/getListByPatient";
    //获取调查问卷列表
    private static String getQuestionresult = "ih-ms/ih/questionresult/get";


    //医生发起视频通话
    public static void sendVideo(String inquiryRecId, BaseApiCallback baseApiCallback ) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("inquiryRecId", inquiryRecId);
        // Posts the single key inquiryRecId; unlike most methods in this class, no orgCode is
        // added here.
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + sendVideo, jsonParams, baseApiCallback);
    }

    //问诊列表：inquiryType 1 图文、2 视频、3 热门门诊；status 1 待服务、2 服务中、3 已完成、4 已取消
    public static void getListByStaff( String inquiryType, String status, String staffId, String pageIndex, String pageSize, final BaseApiCallback baseApiCallback ) {
        // Delegates with a null continuationFlag, so the flag key is left out of the query and no
        // continuation filter is requested.
        getListByStaff(inquiryType, status, staffId, pageIndex, pageSize, null, baseApiCallback);
    }

    //问诊列表，continuationFlag "1" 只列续方、"0" 不含续方，null 不分
    public static void getListByStaff( String inquiryType, String status, String staffId, String pageIndex, String pageSize, String continuationFlag, final BaseApiCallback baseApiCallback ) {
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("inquiryType", inquiryType);
        jsonParams.put("pageIndex", pageIndex);
        jsonParams.put("pageSize", pageSize);
        // The key is added only when a flag is given; a null flag omits it rather than sending an
        // empty value.
        if (continuationFlag != null) {
            jsonParams.put("continuationFlag", continuationFlag);
        }
        // orgCode, staffId and status become path segments after getListByStaff, which already
        // ends in a slash: orgCode "A", staff "7" and status "2" give
        // .../inquiry/order/list/A/7/2. Plain string concatenation is used, so a null staffId
        // becomes the text "null".
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getListByStaff + SConstant.getOrgCode() + "/" + staffId + "/" + status, jsonParams, baseApiCallback);
    }

    //开始问诊
    public static void startInquiry( String id, final BaseApiCallback baseApiCallback ) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("id", id);
        // Taking an inquiry is sent as a PUT with the id as a parameter, because it changes the
        // inquiry's state rather than reading it.
        ApiRequest.putParamsNormalAPI(SConstant.Internet_HOST + startInquiry, jsonParams, baseApiCallback);
    }

    //拒绝问诊
    public static void refuseInquiry( String inquiryId, String refuseReason, final BaseApiCallback baseApiCallback ) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("inquiryId", inquiryId);
        jsonParams.put("refuseReason", refuseReason);
        // Refusing is also a PUT; both inquiryId and refuseReason are put into the map as given,
        // with no check for empty text.
        ApiRequest.putParamsNormalAPI(SConstant.Internet_HOST + refuseInquiry, jsonParams, baseApiCallback);
    }

    /**
     * 患者问诊录列表
     *
     * @param pageIndex
     * @param pageSize
     * @param patientId
     * @param baseApiCallback
     */
    public static void getHisListByPatient(
            String pageIndex, String pageSize, String patientId, final BaseApiCallback baseApiCallback ) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        jsonParams.put("pageIndex", pageIndex);
        jsonParams.put("pageSize", pageSize);
        // TextUtils.isEmpty treats null and "" alike, so without a patientId the key is omitted
        // and the request carries only orgCode and the paging values.
        if(!TextUtils.isEmpty(patientId)){
            jsonParams.put("patientId", patientId);
        }

        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getHisListByPatient, jsonParams, baseApiCallback);
    }

    /**
     * 问诊记录
     *
     * @param pageIndex
     * @param pageSize
     * @param patientId
     * @param baseApiCallback
     */
    public static void getHisVisitListByPatient(
            String pageIndex, String pageSize, String patientId, final BaseApiCallback baseApiCallback ) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        jsonParams.put("pageIndex", pageIndex);
        jsonParams.put("pageSize", pageSize);
        // Follows the same optional-patient rule as getHisListByPatient, but the GET goes to the
        // visit-record path instead.
        if(!TextUtils.isEmpty(patientId)){
            jsonParams.put("patientId", patientId);
        }

        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getHisVisitListByPatient, jsonParams, baseApiCallback);
    }

    /**
     * Pages questionnaire results with only pageIndex and pageSize; no orgCode or patient filter
     * is sent.
     */
    public static void getQuestionresult(
            String pageIndex, String pageSize, final BaseApiCallback baseApiCallback) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("pageIndex", pageIndex);
        jsonParams.put("pageSize", pageSize);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getQuestionresult, jsonParams, baseApiCallback);
    }

    //住院申请科室选择
    public static void getInpatientDeptList(String orgCode, String key, final BaseApiCallback baseApiCallback ) {
        Map<String, String> jsonParams = new HashMap<>();
        // Unlike its neighbours, this method takes orgCode from the caller instead of from
        // SConstant.getOrgCode().
        jsonParams.put("orgCode", orgCode);
        jsonParams.put("key", key);
        // The path is written inline rather than kept in a field, as it is for the other inpatient
        // lookups below.
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/getInpatientDeptList", jsonParams, baseApiCallback);
    }

    //住院申请疾病选择
    public static void getInpatientIcdList(String pageIndex, String pageSize, String key, final BaseApiCallback baseApiCallback ) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        jsonParams.put("pageIndex", pageIndex);
        jsonParams.put("pageSize", pageSize);
        jsonParams.put("key", key);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/getInpatientIcdList", jsonParams, baseApiCallback);
    }

    //收治医生
    public static void getListByType(String pageIndex,String pageSize,
                                     String key, final BaseApiCallback baseApiCallback ) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        // The current org code is sent twice, as orgCode and as searchOrgCode, so the two always
        // match here; type is fixed at "1".
        jsonParams.put("searchOrgCode", SConstant.getOrgCode());
        jsonParams.put("pageIndex", pageIndex);
        jsonParams.put("pageSize", pageSize);
        jsonParams.put("key", key);
        jsonParams.put("type", "1");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-base/ih/api/staff/getListByType", jsonParams, baseApiCallback);
    }

    //默认申请单
    public static void getDefaultApply(String inquiryRecId, final BaseApiCallback baseApiCallback ) {
        Map<String, String> jsonParams = new HashMap<>();
        // Fetches the default application for one inquiry record, keyed only by inquiryRecId, with
        // no orgCode.
        jsonParams.put("inquiryRecId", inquiryRecId);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/inquiry/in/patient/getDefault", jsonParams, baseApiCallback);
    }

}
