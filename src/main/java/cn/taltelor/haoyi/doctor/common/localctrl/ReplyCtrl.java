/*
 * Manages the doctor's quick-reply message templates on the user-ms service: listing them,
 * fetching one, saving and deleting. Each call builds a string map and posts it with postNormalAPI
 * to SConstant.Internet_HOST plus one of the path fields. The list and save calls also add the
 * organisation code from SConstant.getOrgCode().
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class ReplyCtrl {
    private static String getImTemplate = "user-ms/im/reply/template/getList";
    private static String saveImTemplate = "user-ms/im/reply/template/save";
    private static String deleteImTemplate = "user-ms/im/reply/template/delete";
    private static String getImTemplateDetail = "user-ms/im/reply/template/get";

    public static void getImTemplate(int pageIndex, String pageSize, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        // pageIndex arrives as an int and is converted here, so 2 becomes "2"; pageSize is already
        // a string.
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", pageSize);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getImTemplate, map, baseApiCallback);
    }

    public static void saveImTemplate(String template, String id, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", SConstant.getOrgCode());
        map.put("templateContent", template);
        // When id is null or "" (TextUtils.isEmpty), the id key is left out completely, and only
        // orgCode and templateContent are sent.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + saveImTemplate, map, baseApiCallback);
    }

    public static void deleteImTemplate(String tid, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        // Delete and detail both send only the template id, under the key "id", with no orgCode.
        map.put("id", tid);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + deleteImTemplate, map, baseApiCallback);
    }

    public static void getImTemplateDetail(String tid, BaseApiCallback baseApiCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", tid);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getImTemplateDetail, map, baseApiCallback);
    }
}
