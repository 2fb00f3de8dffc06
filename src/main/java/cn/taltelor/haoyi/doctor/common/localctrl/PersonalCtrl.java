/*
 * Staff profile calls that update the intro and skill text, load the personal center and fetch the
 * staff QR code. Each joins SConstant.Internet_HOST with a path and hands a map and callback to
 * ApiRequest.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 */
public class PersonalCtrl {
    private static String getMyCenter="ih-plauser/ih/staff/myCenter";
    private static String STAFF_INFO="ih-platuser/StaffUser/s/updateIntroAndSkill/";
    private static String staffSave="ih-plauser/ih/staff/save";

    /**
     * id is appended to the STAFF_INFO path and the call goes through putParamsNormalAPI. intro
     * and skill are each left out when empty, and with both empty the request still goes out with
     * an empty map.
     */
    public static void staffSave(String id, String intro, String skill, BaseApiCallback callback) {
        Map mapParams = new HashMap();
        if(!StringUtils.isEmptyWithNullStr(intro)) {
            mapParams.put("intro", intro);
        }
        if(!StringUtils.isEmptyWithNullStr(skill)) {
            mapParams.put("skill", skill);
        }
        ApiRequest.putParamsNormalAPI(SConstant.Internet_HOST + STAFF_INFO + id, mapParams, callback);
    }
    public static void getMyCenter(BaseApiCallback mApiCallback){
        HashMap mapParams=new HashMap();
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST+getMyCenter,mapParams,mApiCallback);
    }
    /**
     * The type is fixed at 1 and is the only parameter sent.
     */
    public static void getMyQrCode(BaseApiCallback mApiCallback){
        Map<String,String> map=new HashMap();
        map.put("type","1");
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/staff/qrCode",map,mApiCallback);
    }

}
