/*
 * Static helpers that send HTTP requests through OkHttpUtils and return the result asynchronously
 * through the given callback. Most helpers set a Commons-Session header from the stored user id
 * and an App-Code header, and every helper uses a 25-second connect and read timeout and a
 * 50-second write timeout. Request bodies are form fields built from a map, a JSON string, or, for
 * GET, a query string built by getPatchUrlStr with keys sorted. postStringAPIWithUID sends a fresh
 * UUID as the session instead, and postStringNoSessionAPI sends neither header. The string helpers
 * at the end build query strings and JSON.
 */
package cn.taltelor.haoyi.doctor.common;

import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.doctor.utils.GsonUtils;
import cn.taltelor.haoyi.doctor.utils.LogUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ApiRequest {
    /** get接口
     * @param url: 请求url
     */
    public  static void getAPI(String url, Callback callback) {

        // The url is used as given, so any query parameters must already be in it. This overload
        // accepts any Callback type, not only BaseApiCallback.
        OkHttpUtils.get().url(url)
                .addHeader("Commons-Session", AppSPUtils.getCurrentUID())
                .addHeader("App-Code", "haoyi_doctor ")
                .build()
                .connTimeOut(25000L)
                .readTimeOut(25000L)
                .writeTimeOut(50000L)
                .execute(callback);
    }

    public static void getParamsNormalAPI(String url,  Map<String, String> params, final BaseApiCallback callback){
       // Example: url "a/b" with params {page=1, id=7} becomes "a/b?id=7&page=1". Values are
       // inserted without encoding, so they must already be URL-safe.
       String patchUrl = getPatchUrlStr(url,params);
        OkHttpUtils.get().url(patchUrl)
                .addHeader("Commons-Session", AppSPUtils.getCurrentUID())
                .addHeader("App-Code", "haoyi_doctor ")
                .build()
                .connTimeOut(25000L)
                .readTimeOut(25000L)
                .writeTimeOut(50000L)
                .execute(callback);
    }

    public static  void  putParamsNormalAPI(String url,  Map<String, String> params, BaseApiCallback callback){
        // Each map entry becomes one form field of the PUT body. Field order follows the map's
        // iteration order.
        Set<Map.Entry<String, String>> set = params.entrySet();
        Iterator<Map.Entry<String, String>> it = set.iterator();
        FormBody.Builder formBody = new FormBody.Builder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            formBody.add(entry.getKey(),entry.getValue());
        }
        LogUtil.e("请求地址为："+url);
        OkHttpUtils.put().requestBody(formBody.build()).url(url)
                .addHeader("Commons-Session", AppSPUtils.getCurrentUID())
                .addHeader("App-Code", "haoyi_doctor ")
                .build()
                .connTimeOut(25000L)
                .readTimeOut(25000L)
                .writeTimeOut(50000L)
                .execute(callback);
    }

    public static void  putJsonAPI(String url, String params, BaseApiCallback callback){
       // params must already be a JSON string. It is sent with the application/json media type,
       // without a charset parameter.
       final RequestBody body = RequestBody.create(MediaType.parse("application/json"),params);
        OkHttpUtils.put().requestBody(body).url(url)
                .addHeader("Commons-Session", AppSPUtils.getCurrentUID())
                .addHeader("App-Code", "haoyi_doctor ")
                .build()
                .connTimeOut(25000L)
                .readTimeOut(25000L)
                .writeTimeOut(50000L)
                .execute(callback);
    }
    public static void postNormalAPI(String url,Map<String,String> params,BaseApiCallback callback){
        // Sends the map as form fields through the map overload of postStringAPI, not as JSON.
        postStringAPI(url,params,callback);
    }

    public static void postAPIWithNoValidLogin(String url, Map<String, String> params, final BaseApiNoValidCallback callback) {
        postStringAPINoValid(url, params, callback);
    }
    /**
     * Same form POST as postStringAPI, but it logs every key and value and completes through a
     * BaseApiNoValidCallback.
     */
    public static void postStringAPINoValid(String url, Map<String, String> params, BaseApiNoValidCallback callback) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postFormBuilder.addParams(entry.getKey(), entry.getValue());
            LogUtil.e(entry.getKey() + "=========" + entry.getValue());
        }
        LogUtil.e(postFormBuilder + "请求地址为："+url);
        postFormBuilder
                .addHeader("Commons-Session", AppSPUtils.getCurrentUID())
                .addHeader("App-Code", "haoyi_doctor ")
                .build()
                .connTimeOut(25000L)
                .readTimeOut(25000L)
                .writeTimeOut(50000L)
                .execute(callback);
    }
    public static void postNormalNoSessionAPI(String url,Map<String,String> params,BaseApiCallback callback){
        // The map is serialised to JSON and posted with no Commons-Session or App-Code header.
        postStringNoSessionAPI(url,getParamJsonStr(params),callback);
    }

    public static void postNormalAPI_object(String url,Map<String, Object> params,BaseApiCallback callback){
        // The Object map is serialised to JSON, so values can be nested objects. It is then posted
        // as a JSON body with the session headers.
        postStringAPI(url, getParamJsonStr_object(params), callback);
    }

    public static void postEncodeAPI(String url, Map<String, String> params,BaseApiCallback callback){
        // Identical to postNormalAPI: the map is posted as form fields.
        postStringAPI(url, params, callback);
    }

    public static void postStringAPI(String url, Map<String, String> params, BaseApiCallback callback) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            postFormBuilder.addParams(entry.getKey(), entry.getValue());
        }
        postFormBuilder.url(url)
                .addHeader("Commons-Session", AppSPUtils.getCurrentUID())
                .addHeader("App-Code", "haoyi_doctor ")
                .build()
                .connTimeOut(25000L)
                .readTimeOut(25000L)
                .writeTimeOut(50000L)
                .execute(callback);
    }

    /**
     * The JSON body is sent with an explicit utf-8 charset in its media type.
     */
    public static void postStringAPI(String url, String content, BaseApiCallback callback) {
        OkHttpUtils.postString().url(url)
                .addHeader("Commons-Session", AppSPUtils.getCurrentUID())
                .addHeader("App-Code", "haoyi_doctor ")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .connTimeOut(25000L)
                .readTimeOut(25000L)
                .writeTimeOut(50000L)
                .execute(callback);
    }

    public static void postAPIWithUID(String url, Map<String, String> params, final BaseApiNoValidCallback callback) {
        postStringAPIWithUID(url, params, callback);
    }
    public static void postStringAPIWithUID(String url, Map<String, String> params, BaseApiNoValidCallback callback) {
       // The session header comes from AppSPUtils.getNewUUID() instead of getCurrentUID(), so this
       // request does not carry the logged-in user's session.
       String uuid =  AppSPUtils.getNewUUID();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            postFormBuilder.addParams(entry.getKey(), entry.getValue());
        }
        postFormBuilder
                .addHeader("Commons-Session",uuid)
                .addHeader("App-Code", "haoyi_doctor ")
                .build()
                .connTimeOut(25000L)
                .readTimeOut(25000L)
                .writeTimeOut(50000L)
                .execute(callback);
        // This is logged after execute has dispatched the request, not after the response arrives.
        LogUtil.e("请求地址为："+url);
    }

    /**
     * 网络请求API，不带会话请求头
     */
    public static void postStringNoSessionAPI(String url,  String content, BaseApiCallback callback){
        // No headers and no media type are set here, so the body's content type is whatever
        // OkHttpUtils uses by default for postString.
        OkHttpUtils.postString().url(url)
                .content(content)
                .build()
                .connTimeOut(25000L)
                .readTimeOut(25000L)
                .writeTimeOut(50000L)
                .execute(callback);
    }

    /**
     * Keys are sorted and every pair is prefixed with "&". For example, {b=2, a=1} gives
     * "&a=1&b=2", and an empty map gives "". A null value is appended as the text "null".
     */
    public static String getParamsOrderByKey(Map<String, String> parameterMap) {
        String result = "";
        List<String> keys = new ArrayList<String>(parameterMap.size());
        keys.addAll(parameterMap.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            result += "&" + key + "=" + parameterMap.get(key);
        }
        return result;
    }

    /**
     * An empty map returns the prefix unchanged. The first sorted key is joined with "?", so the
     * prefix must not already contain a query string.
     */
    public static String getPatchUrlStr(String prefix, Map<String, String> parameterMap){
        String url = prefix;
        List<String> keys = new ArrayList<String>(parameterMap.size());
        keys.addAll(parameterMap.keySet());
        Collections.sort(keys);
        for (int i=0;i<keys.size();i++){
            String key = keys.get(i);
            if (i==0){
                url =  prefix+ "?"+key + "=" + parameterMap.get(key);
            }else {
                url =  url+"&"+key + "=" + parameterMap.get(key);
            }
        }
        LogUtil.e("--- patchUrl = "+url);
        return  url;
    }

    public static String getParamJsonStr(Map<String, String> params){
        return GsonUtils.toJsonString(params);
    }

    public static String getParamJsonStr_object(Map<String, Object> params){
        return GsonUtils.toJsonString(params);
    }
}
