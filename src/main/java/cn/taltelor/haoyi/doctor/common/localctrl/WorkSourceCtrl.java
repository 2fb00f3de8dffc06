/*
 * Manages a doctor's scheduled consultation sources: the dates that have them, the sources on a
 * date, the configured time interval, booking counts, closing a source, working out a time list
 * from a range and an interval, and adding a temporary source. Each method fills a string map and
 * posts it through postNormalAPI to SConstant.Internet_HOST plus one of the private paths.
 * Optional values are checked with StringUtils.isEmptyWithNullStr and left out when it returns
 * true. Every call except getSourceCount, closeSource and calculateTimeList adds orgCode from
 * SConstant.getOrgCode().
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class WorkSourceCtrl {
    /**
     * Each of these relative paths is joined onto SConstant.Internet_HOST inside its method.
     */
    private static String getDateList = "ih-plauser/ih/api/inquiry/scheduling/source/getDateList";//根据门诊或咨询获取源日期
    private static String getDateSourceList = "ih-plauser/ih/api/inquiry/scheduling/source/list";//按日期列表获取源
    private static String getInquirySourceTimeInterval = "ih-plauser/ih/api/inquiry/scheduling/source/getInquirySourceTimeInterval";//获取配置的咨询时间间隔
    private static String saveInquirySourceTimeInterval = "ih-plauser/ih/api/inquiry/scheduling/source/saveInquirySourceTimeInterval";//保存咨询时间间隔
    private static String getSourceCount = "ih-plauser/ih/api/inquiry/scheduling/source/getSourceCount";//获取源挂号情况统计
    private static String closeSource = "ih-plauser/ih/api/inquiry/scheduling/source/closeSource";//关闭源
    private static String calculateTimeList = "ih-plauser/ih/api/inquiry/scheduling/template/calculateTimeList";//计算开始结束时间差
    private static String addTemporarySource = "ih-plauser/ih/api/inquiry/scheduling/source/addTemporarySource";//开日加号


    public static void getDateList(BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // orgCode is the only key; no department or consultation filter is sent here.
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getDateList, map, baseApiCallback);
    }

    public static void getDateSourceList(String deptId, String inquiryId, String searchDate, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // deptId and inquiryId are each optional, so with both empty only sourceDate and orgCode
        // go out. sourceDate is put every time, even when searchDate is null.
        if (!StringUtils.isEmptyWithNullStr(deptId)) {
            map.put("deptId", deptId);
        }
        if (!StringUtils.isEmptyWithNullStr(inquiryId)) {
            map.put("inquiryId", inquiryId);
        }

        map.put("sourceDate", searchDate);
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getDateSourceList, map, baseApiCallback);
    }

    public static void getInquirySourceTimeInterval(String deptId, String inquiryId, BaseApiCallback
            baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // This getter uses the same rule for leaving out ids as the save call below, and it always
        // adds orgCode.
        if (!StringUtils.isEmptyWithNullStr(deptId)) {
            map.put("deptId", deptId);
        }
        if (!StringUtils.isEmptyWithNullStr(inquiryId)) {
            map.put("inquiryId", inquiryId);
        }
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getInquirySourceTimeInterval, map, baseApiCallback);
    }

    public static void saveInquirySourceTimeInterval(String deptId, String inquiryId, String inquiryTimeInterval, BaseApiCallback
            baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isEmptyWithNullStr(deptId)) {
            map.put("deptId", deptId);
        }
        if (!StringUtils.isEmptyWithNullStr(inquiryId)) {
            map.put("inquiryId", inquiryId);
        }
        // timeInterval is always put, whatever its value, while the two ids may be left out.
        map.put("timeInterval", inquiryTimeInterval);
        map.put("orgCode", SConstant.getOrgCode());
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + saveInquirySourceTimeInterval, map, baseApiCallback);
    }

    public static void getSourceCount(String srcId, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // With an empty srcId, the request carries no keys at all.
        if (!StringUtils.isEmptyWithNullStr(srcId)) {
            map.put("id", srcId);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getSourceCount, map, baseApiCallback);
    }

    public static void closeSource(String reason, String srcId, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // closeReason is always sent, but id is sent only when srcId is not empty.
        map.put("closeReason", reason);
        if (!StringUtils.isEmptyWithNullStr(srcId)) {
            map.put("id", srcId);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + closeSource, map, baseApiCallback);
    }

    public static void calculateTimeList(String teStart, String teEnd, String inquiryTimeInterval, BaseApiCallback
            baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // Start, end and interval are each dropped on their own when empty. For example, giving
        // only teStart and the interval sends startTime and timeInterval but no endTime.
        if (!StringUtils.isEmptyWithNullStr(teStart)) {
            map.put("startTime", teStart);
        }
        if (!StringUtils.isEmptyWithNullStr(teEnd)) {
            map.put("endTime", teEnd);
        }
        if (!StringUtils.isEmptyWithNullStr(inquiryTimeInterval)) {
            map.put("timeInterval", inquiryTimeInterval);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + calculateTimeList, map, baseApiCallback);
    }

    /**
     * 开加号
     */
    //日期 开始结束时间 部门
    public static void addTemporarySource(String deptId, String inquiryId, String teDate, String teStart, String
            teEnd, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // At most six keys are sent: orgCode always, and deptId, inquiryId, sourceDate, startTime
        // and endTime only when isEmptyWithNullStr returns false. For example, an empty inquiryId
        // with every other value set sends five keys.
        if (!StringUtils.isEmptyWithNullStr(deptId)) {
            map.put("deptId", deptId);
        }
        if (!StringUtils.isEmptyWithNullStr(inquiryId)) {
            map.put("inquiryId", inquiryId);
        }
        map.put("orgCode", SConstant.getOrgCode());
        if (!StringUtils.isEmptyWithNullStr(teDate)) {
            map.put("sourceDate", teDate);
        }
        if (!StringUtils.isEmptyWithNullStr(teStart)) {
            map.put("startTime", teStart);
        }
        if (!StringUtils.isEmptyWithNullStr(teEnd)) {
            map.put("endTime", teEnd);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + addTemporarySource, map, baseApiCallback);
    }
}
