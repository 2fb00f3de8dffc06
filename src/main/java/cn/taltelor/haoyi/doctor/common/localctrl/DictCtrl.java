/*
 * Reads dictionary data. getDict and getDictList post the same three keys, code, dictKey and
 * orgCode, and differ only in path. Both go through ApiRequest.postAPIWithNoValidLogin with a
 * BaseApiNoValidCallback, rather than the postNormalAPI sender used by the other request classes.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 *Dict 查
 */

public class DictCtrl {
    //字典项查询
    private static String getDict= "user-ms/classDict/get";

    public static void getDict(String code,String dictKey,String orgCode, BaseApiNoValidCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("code",code);
        jsonParams.put("dictKey",dictKey);
        // orgCode comes from the caller, not from SConstant.getOrgCode(), so a lookup can name any
        // organisation the caller passes.
        jsonParams.put("orgCode",orgCode);
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + getDict, jsonParams, baseApiCallback);
    }

    //字典列表查询
    private static String getDictList= "user-ms/classDict/getList";

    public static void getDictList(String code, String dictKey, String orgCode, BaseApiNoValidCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("code",code);
        jsonParams.put("dictKey",dictKey);
        jsonParams.put("orgCode",orgCode);
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + getDictList, jsonParams, baseApiCallback);
    }
}
