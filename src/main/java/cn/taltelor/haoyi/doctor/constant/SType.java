/*
 * Defines shared constants as interface fields, which Java makes implicitly public, static and
 * final even where no modifiers are written, so values such as MSG_TYPE_System can't be
 * reassigned. The values cover IM session and notice types, int message types, preference and
 * intent keys, home-menu keys, picture-preview action strings and CA signing status codes. Any
 * class implementing the interface can use these names unqualified.
 */
package cn.taltelor.haoyi.doctor.constant;

//变动可变的常量
public interface SType {
    public static final String IM_INPATIENT = "IM_INPATIENT";
    public static final String IM_INQUIRY = "IM_INQUIRY";
    public static final String IM_PATIENT_STAFF_RLAT = "IM_PATIENT_STAFF_RLAT";

    //标准IM会话列表类型提示

    //会话关闭通知
    public static final String INQUIRY_END_NOTICE = "INQUIRY_END_NOTICE";

    //用户已离线通知
    public static final String USER_OFFLINE_NOTICE = "USER_OFFLINE_NOTICE";


    //消息类型
    int MSG_TYPE_R = 2;  //聊天消息类型
    /**
     * Together with MSG_TYPE_R the values are 2, 3, 4, 7, 8, 9 and 10; no constant here takes 5 or
     * 6, so they are not contiguous.
     */
    int MSG_TYPE_System = 3;
    int MSG_TYPE_Remind = 4; //提醒类型
    int MSG_TYPE_Fans = 7;
    int MSG_TYPE_AtMe = 8;
    int MSG_TYPE_Comment = 9;
    int MSG_TYPE_praise = 10;

    // 发送选择的图片
    String TYPE_IMSendChoose_PICTURE = "ImSendChoose_PICTURE";

    String Sp_File_Name_Index_Guide = "indexGuide";

    String Sp_File_Name_First_In = "firstIn";

    String sp_versionCode = "sp_versionCode";

    String Key_otherExt="otherExt";

    String Key_visitNo="visitNo";

    String Key_classify="classify";

    //主页重要菜单通用键值对
    String MenuKey_operation_assistant = "operation-assistant";
    String short_video = "short_video";
    String take_video = "take_video";
    String take_photo = "take_photo";
    String appointment = "appointment";
    String inquiry_form = "inquiry_form";
    String case_input = "case_input";
    String menu_adr= "menu_adr";
    String menu_reply= "menu_reply";
    String menu_inhospital= "menu_inhospital";
    String menu_pic= "menu_pic";
    String todayService = "todayService";
    String monthService = "monthService";
    String weekService = "weekService";
    //界面跳转传递参数
    String Intent_URl = "Intent_URl";
    String Intent_DynamicType = "Intent_DynamicType";

    //IM发动态相册
    String Flag_IMChooseAlbum = "Flag_IMChooseAlbum";
    //图片预览动作
    String ACTION_CHAT_SELECTED_PICTURE_PREVIEW = "CHAT_SELECTED_PICTURE_PREVIEW";
    String ACTION_CHAT_PICTURE_LIST_PREVIEW = "CHAT_PICTURE_LIST_PREVIEW";
    String ACTION_CHAT_ALL_PICTURE_PREVIEW = "CHAT_ALL_PICTURE_PREVIEW";
    String ACTION_ADDING_SELECTED_PICTURE_PREVIEW = "ADDING_SELECTED_PICTURE_PREVIEW";
    String ACTION_ADDING_ALL_PICTURE_PREVIEW = "ADDING_ALL_PICTURE_PREVIEW";


    //CA签名请求状态
    String CAFlag_1001 = "1001";
    String CAFlag_1002 = "1002";
    String CAFlag_1003 = "1003";
    String CAFlag_1004 = "1004";
    String CAFlag_1006 = "1006";
    String CAFlag_1007 = "1007";
    String CAFlag_1008 = "1008";
    String CAFlag_1009 = "1009";

    String CAFlag_004x007 = "004x007";
    String CAFlag_004x009 = "004x009";
    String CAFlag_004x030 = "004x030";

    String CAFlag_002x030 = "002x030";
    String CAFlag_002x033 = "002x033";
    String CAFlag_002x039 = "002x039";
    String CAFlag_2001 = "2001";
    String CAFlag_2002 = "2002";
    String CAFlag_3000 = "3000";

    //常用工具、视频问诊、消息中心、号源管理、家庭医生签约菜单
    String menu_tools = "menu_tools";
    String menu_video = "menu_video";
    String menu_msgcenter = "menu_msgcenter";
    String menu_source = "menu_source";
    String menu_sign = "menu_sign";
    //健康管理、慢病随访、慢病续方、健康宣教、门诊排班、门诊报告菜单
    String menu_health = "menu_health";
    String menu_slow_follow = "menu_slow_follow";
    String menu_slow_continue = "menu_slow_continue";
    String menu_health_education = "menu_health_education";
    String menu_outpatient_scheduling = "menu_outpatient_scheduling";
    String menu_outpatient_report = "menu_outpatient_report";
}
