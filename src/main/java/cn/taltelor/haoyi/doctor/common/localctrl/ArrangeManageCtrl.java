/*
 * Wraps four scheduling-template endpoints as static helpers: delete, time-slot calculation, add
 * and list. Each builds a fresh string map and posts it through ApiRequest.postNormalAPI to a path
 * appended to SConstant.Internet_HOST. The only shared state is the constant path strings, and
 * results arrive only through the caller's BaseApiCallback, so the calls have no required order.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用班次管理，不分发供应商和非供应商
 */

public class ArrangeManageCtrl {
    //删除排班模板
    private static String deleteArrange = "ih-plauser/ih/api/inquiry/scheduling/template/delete";
    //时间间隔
    private static String calculateTimeList = "ih-plauser/ih/api/inquiry/scheduling/template/calculateTimeList";
    //新增排班班次  参数：orgCode, deptId, inquiryId, weekList, startTime, endTime
    private static String addArrange = "ih-plauser/ih/api/inquiry/scheduling/template/add";
    //获取排班列表  参数：week, deptId, inquiryId, orgCode
    private static String getList = "ih-plauser/ih/api/inquiry/scheduling/template/getList";

    //删除排班
    public static void deleteArrange(String inquiryId, BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // The argument named inquiryId is sent under the key id, so the caller must pass the id of
        // the template that is to be deleted.
        jsonParams.put("id", inquiryId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + deleteArrange, jsonParams, baseApiCallback);
    }

    //时间间隔
    public static void calculateTimeList(String timeStart,String timeEnd,String duration, BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("startTime", timeStart);
        jsonParams.put("endTime", timeEnd);
        // duration is sent unchanged as timeInterval alongside the two times, all as strings, with
        // no parsing or range check on this side.
        jsonParams.put("timeInterval", duration);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + calculateTimeList, jsonParams, baseApiCallback);
    }

    //新增排班班次
    public static void addArrange(String deptId,String inquiryId,String timeStart,String timeEnd,String weekList,
                                  BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // orgCode is not a parameter here: it is read from SConstant.getOrgCode() at call time, so
        // addArrange and getList both use the organisation current when they are called.
        jsonParams.put("orgCode", SConstant.getOrgCode());
        jsonParams.put("deptId",deptId);
        jsonParams.put("inquiryId", inquiryId);
        jsonParams.put("startTime", timeStart);
        jsonParams.put("endTime", timeEnd);
        // weekList is a single string, so any joining of several weekdays must be done by the
        // caller before this call.
        jsonParams.put("weekList", weekList);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + addArrange, jsonParams, baseApiCallback);
    }

    //获取排班列表
    public static void getList(String deptId,String inquiryId,String date,BaseApiCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("orgCode", SConstant.getOrgCode());
        jsonParams.put("deptId", deptId);
        jsonParams.put("inquiryId", inquiryId);
        // The date argument goes out under the key week, which matches the week parameter named
        // for the getList path.
        jsonParams.put("week", date);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getList, jsonParams, baseApiCallback);
    }
}
