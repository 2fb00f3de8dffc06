/*
 * Builds the web page addresses the app opens, each made by appending a path to SConstant.Web_HOST
 * when the class loads. The fields are static and not final, so any code can replace an address at
 * run time. The joined text is used as it is, so each suffix must carry its own separators.
 * web_lookDoc ends with "?docId=", so callers append the document id.
 */
package cn.taltelor.haoyi.doctor.common.webctrl;

import cn.taltelor.haoyi.doctor.constant.SConstant;

public class WebCtrl {
    public static String web_lookBingli = SConstant.Web_HOST + "/case/details";
    public static String web_lookBingliOnlyRead = SConstant.Web_HOST + "/case/read";
    public static String web_lookDoc = SConstant.Web_HOST + "/doc/read?docId=";
    public static String web_lookMsgDetails = SConstant.Web_HOST + "/notify/notify";
    public static String web_versionDetails = SConstant.Web_HOST + "/imprint/details";
    public static String web_appointment = SConstant.Web_HOST + "/reservation/dept";

    public static String web_adverse = SConstant.Web_HOST + "drug/adverse";

    public static String web_bothway_alldpet = SConstant.Web_HOST + "/bothway/bothway";
    public static String web_bothway_junior = SConstant.Web_HOST + "/juniorBothway/bothway";

    public static String web_surgery = SConstant.Web_HOST + "/surgery/list";
    public static String web_hospitalized = SConstant.Web_HOST + "/hospitalized/list";

    public static String web_question = SConstant.Web_HOST + "question";

    public static String web_Jiankandangan = SConstant.Web_HOST + "/healthRecord/index";
}
