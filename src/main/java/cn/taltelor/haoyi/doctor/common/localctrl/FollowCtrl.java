/*
 * Drives the follow-up workflow for a doctor. It covers patient home details and follow-up
 * records: listing, ending, deleting, reading, reminding and saving them. It also browses
 * follow-up types, templates and education questions. Every method except saveTemplate builds a
 * string map that starts with orgCode from SConstant.getOrgCode() and posts it with
 * ApiRequest.postNormalAPI. saveTemplate takes a map built by the caller and posts it with
 * postNormalAPI_object. Paths are written inline in each call rather than kept in fields.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用随访，不分发供应商和非供应商
 */

public class FollowCtrl {
    //获取就诊记录  点击病人跳转传递patientId、staffId
    public static void patientHomeDetail(String patientId, String staffId,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        jsonParams.put("patientId", patientId);
        jsonParams.put("staffId", staffId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "ih-plauser/ih/api/org/patientstaffrlat/patientHome", jsonParams, baseApiCallback);
    }

    //随访列表
    public static void getPlanList(String patientId,String staffId,String curPage,String pageSize, BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        jsonParams.put("patientId", patientId);
        // curPage is sent as pageIndex, the paging key used by the other list calls in this class.
        jsonParams.put("pageIndex", curPage);
        jsonParams.put("pageSize",pageSize);
        jsonParams.put("staffId", staffId);
        // status is always sent as an empty string rather than omitted, so callers of getPlanList
        // cannot choose a status filter.
        jsonParams.put("status", "");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/getList", jsonParams, baseApiCallback);
    }

    // 终止随访
    public static void setEndFollowUp(String id,String endReason,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        // endReason is sent as given alongside the record id; nothing here checks that it is
        // non-empty.
        jsonParams.put("endReason", endReason);
        jsonParams.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/endFollowUp", jsonParams, baseApiCallback);
    }

    //删除随访
    public static void deletePlan(String id,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        // Deletion posts the same orgCode and id pair as the detail and remind calls; only the
        // path differs.
        jsonParams.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/delete", jsonParams, baseApiCallback);
    }

    //随访详情或编辑 id是随访list中傳過來的id
    public static void getPlanDetail_orEdit(String id, BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        jsonParams.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/get", jsonParams, baseApiCallback);
    }

    //随访提醒
    public static void remind(String id, BaseApiCallback baseApiCallback) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        jsonParams.put("id", id);
        // remind posts to the question/remind path rather than a rec path, though it sends the
        // same orgCode and id pair.
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/question/remind", jsonParams, baseApiCallback);
    }

    //新建随访接口
    //      String需要的参数：
    //                resultId：存入id（由以上数据拼接）
    //                afterScreen：0 4 24 存入理由（传入0 4 24）
    //                followupId：存入理由id
    //                followupInfo：存入理由内容
    //                remindTime：传入（为确定后的提醒时间）
    //######################编辑
    //                 id：存入id
    //                 followupId：存入理由id
    //                 followupInfo：存入理由内容
    //                 remindTime：传入（为确定后的提醒时间）
    public static void saveTemplate(Map<String, Object> jsonParams, BaseApiCallback baseApiCallback) {

        // The caller builds the whole body as Map<String, Object>, so the values need not be
        // strings. Unlike every other method here, no orgCode is added, so every key the save
        // needs must already be in the map.
        ApiRequest.postNormalAPI_object(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/rec/save", jsonParams, baseApiCallback);
    }

    // 随访类型列表  dictName 传：（都获取）随访调查，随访宣教
    public static void getListType(String dictName, BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        // dictName is passed through as given; the note above lists the values callers are
        // expected to send.
        jsonParams.put("dictName", dictName);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/dict/getListByStaff", jsonParams, baseApiCallback);
    }

    //按模板筛选   followUpName：问卷名称   followUpTypeId ：使用超管类名Id
    public static void getListByStaff(String curPage,String pageSize, String followUpName, String followUpTypeId,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        // followUpName and followUpTypeId filter the templates, and curPage becomes pageIndex as
        // in getPlanList.
        jsonParams.put("followUpName", followUpName);
        jsonParams.put("followUpTypeId", followUpTypeId);
        jsonParams.put("pageIndex", curPage);
        jsonParams.put("pageSize", pageSize);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/template/getListByStaff", jsonParams, baseApiCallback);
    }

    //按教育资料筛选
    public static void getQuestionListByStaff(String curPage,String pageSize, String questionName, String questionTypeId,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        // Mirrors getListByStaff with questionName and questionTypeId, but targets the question
        // list instead of the template list.
        jsonParams.put("questionName", questionName);
        jsonParams.put("questionTypeId", questionTypeId);
        jsonParams.put("pageIndex", curPage);
        jsonParams.put("pageSize", pageSize);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/question/getListByStaff", jsonParams, baseApiCallback);
    }
    // 模板内容
    public static void getNewTemplate(String id,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        // Loads one template's content by id with the current orgCode.
        jsonParams.put("id", id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + "zjjk-ih/api/ih/follow/up/followup/template/get", jsonParams, baseApiCallback);
    }
}
