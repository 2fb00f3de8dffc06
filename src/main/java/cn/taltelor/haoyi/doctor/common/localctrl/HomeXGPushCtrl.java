/*
 * Registers and removes this device's push account. regXg posts the push token with the platform
 * and the current orgCode, and delAccount posts the userId with the platform. Both go through
 * ApiRequest.postAPIWithNoValidLogin.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 信鸽注册相关
 */

public class HomeXGPushCtrl {

    //信鸽注册，及刷新token
    public static void regXg( String token,BaseApiNoValidCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        // The platform is sent as osType "android" here but as os "ADR" in delAccount, so each
        // call keeps its own key and value.
        jsonParams.put("osType","android");
        jsonParams.put("token",token);
        jsonParams.put("orgCode",SConstant.getOrgCode());

        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + "user-ms/push/regXg", jsonParams,   baseApiCallback);
    }

    //信鸽登出
    private static String delAccount = "push-ms/message/push/delAccount";
    public static void delAccount(String userId,BaseApiNoValidCallback baseApiCallback) {

        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("userId", userId);
        jsonParams.put("os", "ADR");
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST + delAccount, jsonParams, baseApiCallback);
    }

}
