/*
 * Collects the chat and consultation endpoints as static methods: each builds a new parameter map,
 * joins SConstant.Internet_HOST with a relative path, and hands both with the caller's
 * BaseApiCallback to ApiRequest, so results come back only through that callback. Between calls,
 * only the path strings and the integer codes for send state, message types and chat view kinds
 * are kept. Several methods choose an endpoint by which identifiers are filled in, with an
 * inpatient id ranking above a manage id, which ranks above an inquiry record id.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import android.text.TextUtils;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class IMCtrl {

    //消息发送状态
    public static final int MSG_Send_Delivered=0;
    public static final int MSG_Send_Failure=1;
    public static final int MSG_Send_Delivering=2;

    /**
     * The message type codes are not contiguous. Content kinds use 1 to 6, while calls, admission
     * documents, system notices, continuation and inquiry endings use 16, 17, 22, 31, 100, 109,
     * 110 and 131, so a range test such as type <= 6 does not cover every type.
     */
    public static final int MsgType_Text=1;
    public static final int MsgType_Image=2;//图片
    public static final int MsgType_Voice=3;//语音
    public static final int MsgType_Video=4;//视频
    public static final int MsgType_EduDoc=5;//教育资料
    public static final int MsgType_DispDoc=6;//处方模板
    public static final int MsgType_InhospitalDoc=22;//空白入院证申请模板
    public static final int MsgType_VideoCall=16;//视频通话
    public static final int MsgType_Audio=17;//语音通话

    public static final int MsgType_Continuation=109;//续问

    public static final int MsgType_EndInquiryFlag=100;//结束问诊
    public static final int MsgType_AutoEndInquiryFlag=110;//自动结束问诊
    public static final int MsgType_SysMsg=31;//系统消息
    public static final int MsgType_UnAnswer=131;//未回答已离开导致系统结束问诊

    /**
     * Left-side view codes line up with message types: for text through educational material they
     * are 10 plus the type (Text 1 gives 11, Edudoc 5 gives 15), and the call and
     * admission-certificate views are 100 plus the type (16 gives 116, 22 gives 122).
     */
    public static final int ChatView_Left_Text=11;
    public static final int ChatView_Left_Image=12;//图片
    public static final int ChatView_Left_Voice=13;//语音
    public static final int ChatView_Left_Video=14;//视频

    public static final int ChatView_Left_Edudoc=15;//教育资料
    public static final int ChatView_Left_menzhen=16;//门诊处方
    public static final int ChatView_Left_FeedbackWeb=18;//反馈问卷
    public static final int ChatView_Left_Continuation=19;//续问
    public static final int ChatView_Left_CallVideo=116;//音视频通话
    public static final int ChatView_Left_InhospitalDoc=122;//入院证

    /**
     * Right-side codes follow the same scheme using 20 and 200: Image 2 gives 22, VideoCall 16
     * gives 216 and InhospitalDoc 22 gives 222.
     */
    public static final int ChatView_Right_Text=21;
    public static final int ChatView_Right_Image=22;//图片
    public static final int ChatView_Right_Voice=23;//语音
    public static final int ChatView_Right_Video=24;//视频
    public static final int ChatView_Right_Edudoc=25;//教育资料
    public static final int ChatView_Right_InhospitalDDoc=222;//入院证
    public static final int ChatView_Right_ASQDDoc=26;
    public static final int ChatView_Right_CallVideo=216;//音视频通话

    /**
     * These relative paths are joined to SConstant.Internet_HOST. Paths ending in a slash get an
     * id appended, so getNeteaseId for user u1 requests host + ih-chatservice/im/user/u1. They are
     * static but not final, so reassigning one changes every later call.
     */
    private static String getNeteaseId="ih-chatservice/im/user/";
    private static String im_history="ih-chatservice/im/sync/msg";
    private static String endInquiry="ih-inquiry/inquiry/stop/doctor/inquiry";
    private static String getTxSign="ih-chatservice/im/user/tx/";
    private static String pullListWithRead="ih-chatservice/im/sync/group/";
    private static String im_Pull="ih-plauser/ih/inquiryIm/pull";
    private static String im_PullList="ih-plauser/ih/inquiryIm/pullList";



    /**
     * The parameter map stays empty, and the user id travels only in the URL path.
     */
    public static void getNeteaseId(String fromUser,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST+getNeteaseId+fromUser,map,mApiCallback);
    }
    /**
     * A filled manageId wins: only manageId goes to the patient-staff relation open endpoint and
     * inquiryRecId is dropped. Otherwise inquiryRecId is put, even if null, and sent to the
     * inquiry open endpoint.
     */
    public static void inquiryImOpen(String inquiryRecId,String manageId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        String url;
        if(!StringUtils.isEmptyWithNullStr(manageId)) {
            map.put("manageId", manageId);
            url="ih-plauser/ih/api/org/patientstaffrlat/im/open";
        }else{
            map.put("inquiryRecId", inquiryRecId);
            url="ih-plauser/ih/inquiryIm/open";
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+url,map,mApiCallback);
    }
    public static void inPatientIMOpen(String inpatientId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("inpatientId", inpatientId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"zjjk-ih/api/inquiry/in/patient/im/open",map,mApiCallback);
    }
    /**
     * The receiver is appended to the path and the map stays empty.
     */
    public static void pullListWithRead(String imGroupId,String receiver,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST+pullListWithRead+receiver,map,mApiCallback);
    }
    /**
     * The route is chosen in order. A non-null, non-empty inpatientId selects the inpatient
     * endpoint, and inquiryRecId, manageId and tagId are left out. Failing that, a non-empty
     * manageId selects the relation endpoint, which gets whichever of inquiryRecId, manageId and
     * tagId are filled. Otherwise the inquiry endpoint gets inquiryRecId only. type and content
     * are always put, null or not. Example: inpatientId empty, manageId m1 and tagId empty send
     * type, content and manageId, plus any filled group id, sender and inquiryRecId, to the
     * relation endpoint.
     */
    public static void im_Send(String inquiryRecId, String imGroupId, String sender,String type,String content,String inpatientId,String manageId,String tagId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        String url;
        if(!StringUtils.isEmptyWithNullStr(imGroupId)) {
            map.put("imGroupId", imGroupId);
        }
        if(!StringUtils.isEmptyWithNullStr(sender)) {
            map.put("sender", sender);
        }
        map.put("type", type);
        map.put("content", content);
        if (inpatientId != null && !TextUtils.isEmpty(inpatientId)) {
            if(!StringUtils.isEmptyWithNullStr(inpatientId)) {
                map.put("inpatientId", inpatientId);
            }
            url="zjjk-ih/api/inquiry/in/patient/im/send";
        }else {
            if(!StringUtils.isEmptyWithNullStr(inquiryRecId)) {
                map.put("inquiryRecId", inquiryRecId);
            }
            if (manageId != null && !TextUtils.isEmpty(manageId)) {
                if(!StringUtils.isEmptyWithNullStr(manageId)) {
                    map.put("manageId", manageId);
                }
                if(!StringUtils.isEmptyWithNullStr(tagId)) {
                    map.put("tagId", tagId);
                }
                url="ih-plauser/ih/api/org/patientstaffrlat/im/send";
            }else{
                url="ih-plauser/ih/inquiryIm/send";
            }
        }

        ApiRequest.postNormalAPI(SConstant.Internet_HOST+url,map,mApiCallback);
    }
    public static void noDisTurbMethod(String manageId,String noDisTurbFlg,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("manageId", manageId);
        map.put("noDisturb",noDisTurbFlg);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffrlat/toggleNoDisturb",map,mApiCallback);
    }

    /**
     * Every argument is optional and is added only when StringUtils.isEmptyWithNullStr reports it
     * filled, so an all-empty call posts an empty map. Paging and time bounds stay strings and are
     * not parsed here.
     */
    public static void getImHistoryByPM(String imGroupId,String manageId,String pageIndex,String pageSize,String start,String end,String sortType,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        if(!StringUtils.isEmptyWithNullStr(imGroupId)) {
            map.put("imGroupId", imGroupId);
        }
        if(!StringUtils.isEmptyWithNullStr(manageId)) {
            map.put("manageId", manageId);
        }
        if(!StringUtils.isEmptyWithNullStr(pageIndex)) {
            map.put("pageIndex", pageIndex);
        }
        if(!StringUtils.isEmptyWithNullStr(pageSize)) {
            map.put("pageSize", pageSize);
        }
        if(!StringUtils.isEmptyWithNullStr(start)) {
            map.put("start", start);
        }
        if(!StringUtils.isEmptyWithNullStr(end)) {
            map.put("end", end);
        }
        if(!StringUtils.isEmptyWithNullStr(sortType)) {
            map.put("sortType", sortType);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffrlat/im/history",map,mApiCallback);
    }
    /**
     * Uses the same optional-key pattern as getImHistoryByPM, sent to the relation pull endpoint.
     */
    public static void pullListWithReadByPM(String imGroupId,String manageId,String receiver,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        if(!StringUtils.isEmptyWithNullStr(imGroupId)) {
            map.put("imGroupId", imGroupId);
        }
        if(!StringUtils.isEmptyWithNullStr(manageId)) {
            map.put("manageId", manageId);
        }
        if(!StringUtils.isEmptyWithNullStr(receiver)) {
            map.put("receiver", receiver);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffrlat/im/pull",map,mApiCallback);
    }

    /**
     * orgCode always comes from SConstant.getOrgCode() rather than from the caller, and the
     * patient and staff ids are optional.
     */
    public static void quickInvite(String patientId,String staffId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("orgCode", SConstant.getOrgCode());
        if(!StringUtils.isEmptyWithNullStr(patientId)) {
            map.put("patientId", patientId);
        }
        if(!StringUtils.isEmptyWithNullStr(staffId)) {
            map.put("staffId", staffId);
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"zjjk-ih/api/tenant/patient/patientstaffapplyrec/quickInvite",map,mApiCallback);
    }

    /**
     * All three ids are put unchecked, so nulls go into the map as null values.
     */
    public static void im_Pull(String inquiryRecId, String imGroupId,String receiver,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("inquiryRecId", inquiryRecId);
        map.put("imGroupId", imGroupId);
        map.put("receiver",receiver);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+im_Pull,map,mApiCallback);
    }
    public static void im_PullList(String patientId,String staffId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("orgCode",patientId);
        map.put("receiver",staffId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+im_PullList,map,mApiCallback);
    }
    public static void im_history(String roomId,String starttime,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("group_id", roomId);
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST+im_history, map, mApiCallback);
    }

    /**
     * Goes through putParamsNormalAPI, sending roomId as inquiryId along with the assessment text
     * and result.
     */
    public static void endInquiry(String roomId,String assess,String result,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("inquiryId", roomId);
        map.put("assessSuggest", assess);
        map.put("assessResult", result);
        ApiRequest.putParamsNormalAPI(SConstant.Internet_HOST+endInquiry,map,mApiCallback);
    }
    /**
     * As in getNeteaseId, the user id is only appended to the path.
     */
    public static void getTxSign(String userId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        ApiRequest.getParamsNormalAPI(SConstant.Internet_HOST+getTxSign+userId,map,mApiCallback);
    }
}
