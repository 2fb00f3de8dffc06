/*
 * Reads a staff member's consultation configuration and posts an event for a consultation service,
 * with an optional close reason. getCfgByStaff puts the staff id into the URL path. activeInquiry
 * sends its values in a map with the organisation code.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class ServeManageCtrl {
    /**
     * 服务管理
     */
    private static String getCfgByStaff = "ih-inquiry/inquiry/c/select/id/";
    private static String activeInquiry = "ih-plauser/ih/api/svc/manage/activeInquiry";

    public static void getCfgByStaff(String staffID, BaseApiCallback baseApiCallback) {

        // The id is appended straight onto the path, so the map stays empty; a null staffID would
        // become the text "null" in the URL.
        HashMap map = new HashMap();
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST + getCfgByStaff + staffID, map, baseApiCallback);
    }

    public static void activeInquiry(String deptId, String inquiryId, String closeReason, String eventType
            , String startSourceDate, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("deptId", deptId);
        map.put("inquiryId", inquiryId);
        map.put("eventType", eventType);
        // closeReason is sent only when it is not empty. Every other key is always put, even when
        // its value is null.
        if (!TextUtils.isEmpty(closeReason))
            map.put("closeReason", closeReason);
        map.put("startSourceDate", startSourceDate);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + activeInquiry, map, baseApiCallback);
    }
}
