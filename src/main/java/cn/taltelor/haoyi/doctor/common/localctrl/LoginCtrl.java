/*
 * Groups the sign-in calls: password or code login, third-party code sign-in, sending a
 * verification code, sign status and sign-out. All of them take a BaseApiNoValidCallback and use
 * the ApiRequest variants for no-valid-login or UID posts.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiNoValidCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginCtrl {
    private static String getIdentifyCode="ih-platuser/user/sendCode";
    private static String pswLogin="ih-platuser/user/login/pwd";
    private static String codeLogin="ih-platuser/user/login/doc/code";
    private static String getSignStatus="ih-ms/ih/staff/sign";
    private static String getSignInSns="ih-ms/ih/staff/signInSns";
    private static String toLoginOut="user-ms/user/signOut";

    /**
     * Posts an empty map through the no-valid-login variant.
     */
    public static void getSignStatus(BaseApiNoValidCallback mApiCallback){
        Map mapParams=new HashMap();
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+getSignStatus,mapParams,mApiCallback);
    }

    /**
     * A non-empty password wins, sending tel, pwd and type 2 to the password endpoint even when a
     * code is also given. Otherwise a non-empty code sends tel and code to the code endpoint. If
     * both are empty, neither branch runs, no request is made and the callback is never invoked.
     */
    public static void toLogin(String accouId,String phone,String psw,String verify,BaseApiNoValidCallback mApiCallback){

        Map<String,String> mapParams=new HashMap<String,String>();
        if(!StringUtils.isEmpty(psw)){
            mapParams.put("tel",phone);
            mapParams.put("pwd",psw);
            mapParams.put("type","2");
            ApiRequest.postAPIWithUID(SConstant.Internet_HOST+pswLogin,mapParams,mApiCallback);
        }else if(!StringUtils.isEmpty(verify)){
            mapParams.put("tel",phone);
            mapParams.put("code",verify);
            ApiRequest.postAPIWithUID(SConstant.Internet_HOST+codeLogin,mapParams,mApiCallback);
        }
    }

    /**
     * The code is forwarded with a fixed snsType of 3 to the social sign-in endpoint.
     */
    public static void toLoginFromWX(String code,BaseApiNoValidCallback mApiCallback){

        Map<String,String> mapParams=new HashMap<String,String>();
        mapParams.put("code",code);
        mapParams.put("snsType","3");
        ApiRequest.postAPIWithUID(SConstant.Internet_HOST+getSignInSns,mapParams,mApiCallback);
    }


    /**
     * Only the phone (the first argument, as every caller passes it) is sent, under the key mobile.
     */
    public static void getIdentifyCode(String phone,String type,String orgCode,BaseApiNoValidCallback mApiCallback){
        Map map=new HashMap();
        map.put("mobile",phone);
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+getIdentifyCode,map,mApiCallback);
    }
    public static void toLoginOut(BaseApiNoValidCallback mApiCallback){
        Map mapParams=new HashMap();
        ApiRequest.postAPIWithNoValidLogin(SConstant.Internet_HOST+toLoginOut,mapParams,mApiCallback);
    }
}
