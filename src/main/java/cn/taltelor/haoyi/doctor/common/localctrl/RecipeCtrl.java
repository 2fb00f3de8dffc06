/*
 * Wraps prescription review, digital-signature, report, resumed-consultation and staff-check
 * endpoints as static calls. Each call fills a string map and hands it, with the caller's
 * callback, to ApiRequest. Every address is SConstant.Internet_HOST plus a relative path, kept in
 * a private field or written inline. The class keeps no state beyond these paths, so calls can be
 * made in any order; nothing here ties caCallBack to an earlier syncDataToCA. Only
 * saveDoctorStampByUid goes through postAPIWithNoValidLogin and takes a BaseApiNoValidCallback.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.GsonUtils;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class RecipeCtrl {

    /**
     * The paths are relative, and each method joins one onto SConstant.Internet_HOST at call time.
     */
    private static String getListByCheck = "ih-plauser/recipe/getListByCheck";//处方审核
    private static String getSingleRecipe = "ih-plauser/recipe/get";//获取单个处方
    private static String syncDataToCA = "ih-plauser/pres/SyncDataToCA";//加载处方或住院病历药品信息
    private static String caCallBack = "ih-plauser/pres/caSuccess";//处方或住院病历数字签名后回调
    private static String listByDoctor = "ih-plauser/recipe/getListByDoctor";//处方 （订单操作）
    private static String serviceReport = "ih-plauser/bi/report/list";//服务总报表
    private static String getDetailForContinue = "ih-plauser/ih/inquiryRec/getForContinue";//该医生 该患者 是否有未诊完诊的中断
    private static String startInquiryForContinue = "ih-plauser/ih/inquiryRec/startInquiryForContinue";//重新接诊


    /**
     * 处方审核
     */
    public static void getListByCheck(String orgCode, String pageIndex, String pageSize, BaseApiCallback
            baseApiCallback) {
        // The page values pass through as strings without checks, so the caller formats them, for
        // example "1" and "20".
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", orgCode);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // This list is sent with postNormalAPI, while the single-recipe, CA and resume calls below
        // use getParamsNormalAPI.
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getListByCheck, map, baseApiCallback);

    }

    public static void getSingleRecipe(String recipeId, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("recipeId", recipeId);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getSingleRecipe, map, baseApiCallback);
    }

    public static void syncDataToCA(String inquiryRecId, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("inquiryRecId", inquiryRecId);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + syncDataToCA, map, baseApiCallback);
    }

    public static void caCallBack(String recipeIds, String inquiryRecId, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // recipeIds is left out when StringUtils.isEmptyWithNullStr returns true, so the request
        // then carries only inquiryRecId, which is always put.
        if (!StringUtils.isEmptyWithNullStr(recipeIds)) {
            map.put("recipeIds", recipeIds);
        }
        map.put("inquiryRecId", inquiryRecId);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + caCallBack, map, baseApiCallback);
    }

    public static void getListByDoctor(Map<String, String> map, BaseApiCallback baseApiCallback) {
        // The caller builds the whole map, so the filter and paging keys are its responsibility;
        // the map object is passed on without changes.
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + listByDoctor, map, baseApiCallback);
    }

    public static void getServiceReport(String startDate,String endDate,BaseApiCallback baseApiCallback){
        // The two dates go into their own map, and GsonUtils turns that map into one JSON string
        // with the keys startDate and endDate. That string is sent as the single paramList value
        // beside a reportId fixed at "1".
        Map<String,String> dateMap = new HashMap<>();
        dateMap.put("startDate",startDate);
        dateMap.put("endDate",endDate);
        Map<String,String> map = new HashMap<>();
        map.put("paramList", GsonUtils.toJsonString(dateMap));
        map.put("reportId","1");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + serviceReport,map,baseApiCallback);
    }

    /**
     * 获取某用户最近一条{已挂号未付款、已付款未诊中断}咨询
     * @param baseApiCallback
     */
    public static void getDetailForContinue(String inquiryRecId ,BaseApiCallback baseApiCallback){
        Map<String, String> map = new HashMap<>();
        map.put("inquiryRecId", inquiryRecId);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getDetailForContinue, map, baseApiCallback);
    }

    /**
     * 重启或者继续接诊
     * @param inquiryRecId
     * @param baseApiCallback
     */
    public static void startInquiryForContinue(String inquiryRecId ,BaseApiCallback baseApiCallback){
        Map<String, String> map = new HashMap<>();
        map.put("inquiryRecId", inquiryRecId);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + startInquiryForContinue, map, baseApiCallback);
    }

    /**
     * 判断openId是否当前登录openId
     * @param openId
     * @param baseApiCallback
     */
    public static void isTrueOpenId(String openId ,BaseApiCallback baseApiCallback){
        Map<String, String> map = new HashMap<>();
        map.put("openId", openId);
        // The path is written inline under zjjk-base instead of in one of the ih-plauser fields
        // above.
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + "zjjk-base/ih/staff/isTrueOpenId", map, baseApiCallback);
    }

    /**
     * 判断医生是否已经完成签名信息登记
     * @param baseApiCallback
     */
    public static void idSignatureValid(BaseApiCallback baseApiCallback){
        Map<String, String> map = new HashMap<>();
        // The map stays empty because the request adds no parameters of its own, but the
        // ApiRequest call still takes a map.
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + "zjjk-base/ih/staff/idSignature", map, baseApiCallback);
    }

    /**
     * 　保存医生电子印章
     * @param stampPic
     * @param baseApiCallback
     */
    public static void saveDoctorStampByUid(String stampPic,BaseApiNoValidCallback baseApiCallback){
        HashMap<String,String> map = new HashMap<>();
        map.put("stampPic",stampPic);
        // stampPic is put as given, with no empty check.
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "zjjk-base/ih/staff/saveDoctorStampByUid",map,baseApiCallback);
    }
}
