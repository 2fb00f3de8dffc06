/*
 * Builds the request for a doctor's scheduling calendar. arrangeCalendar puts the start and end
 * times into a string map and posts it to the calendar path appended to SConstant.Internet_HOST.
 * The response goes only to the caller's callback.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用班次排班，不分发供应商和非供应商
 */

public class ArrangeCtrl {
    private static String arrangeCalendar = "ih-scheduling/scheduling/calendars/yearMonth";
    //个人日历
    public static void arrangeCalendar(String startTime,String endTime, BaseApiCallback baseApiCallback){
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("startTime", startTime);
        jsonParams.put("endTime", endTime);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST + arrangeCalendar, jsonParams, baseApiCallback);
    }
}
