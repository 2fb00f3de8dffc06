/*
 * Requests STS credentials for uploads from the user-ms service by posting an empty map through
 * postNormalAPI. The path is kept in a public static field with the same name as the method.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;

public class UploadCtrl {
    public static String getStsCredential = "user-ms/upload/getStsCredential";

    public static void getStsCredential(BaseApiCallback baseApiCallback) {
        HashMap map = new HashMap();
        ApiRequest.postNormalAPI(SConstant.Internet_HOST + getStsCredential, map, baseApiCallback);
    }
}
