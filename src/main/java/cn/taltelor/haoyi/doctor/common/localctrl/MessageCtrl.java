/*
 * Calls for the classified message list: the summary per class, marking a class read, paging
 * through one class, and sending a message. Each posts through ApiRequest.postNormalAPI to a path
 * under user-ms/user/msg joined to SConstant.Internet_HOST.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息列表
 */
public class MessageCtrl {

    private static String getListForClassifyMsg="user-ms/user/msg/getListForClassifyMsg";
    private static String readForClassifyMsg="user-ms/user/msg/readForClassifyMsg";
    private static String getMsgList="user-ms/user/msg/getList";
    private static String sendMsg="user-ms/user/msg/send";

    /**
     * len is always sent as defaultTime. readRec is added only when isNew is non-null and
     * non-empty by TextUtils.isEmpty, so passing null or an empty string leaves that filter out.
     */
    public static void getListForClassifyMsg(String len,String isNew,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("defaultTime",len);
        if(!TextUtils.isEmpty(isNew)) {
            map.put("readRec", isNew);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+getListForClassifyMsg,map,mApiCallback);
    }
    public static void readForClassifyMsg(String type,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("classify",type);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+readForClassifyMsg,map,mApiCallback);
    }
    /**
     * type is sent as classify, the same key readForClassifyMsg uses, so one class value serves
     * both calls.
     */
    public static void getMsgList(String type,String page,String lenth,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("classify",type);
        map.put("pageIndex",page);
        map.put("pageSize",lenth);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+getMsgList,map,mApiCallback);
    }

    public static void sendMsg(String type,String titstr,String zhaiyao,String content,String zhengwen,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("title",type);
        map.put("image",titstr);
        map.put("redirectUrl",zhaiyao);
        map.put("templateId",content);
        map.put("templateData",zhengwen);

        ApiRequest.postNormalAPI(SConstant.Internet_HOST+sendMsg,map,mApiCallback);
    }
}
