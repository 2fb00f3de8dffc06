/*
 * Wraps the inpatient admission-notice endpoints for listing notices by staff, fetching one,
 * changing its status and saving a form. Each joins SConstant.Internet_HOST with a fixed path and
 * hands the request to ApiRequest with the caller's callback.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.MyApplication;
import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.MySpManger;

import java.util.HashMap;
import java.util.Map;

public class InHospitalNoticeCtrl {
    /**
     * The staff id is read from MySpManger with the application context instead of being passed
     * in, so it reflects whatever is stored there at call time; orgCode likewise comes from
     * SConstant.
     */
    public static void inHosListByStaff(String index, String size, String status, BaseApiCallback mApiCallback){
        String staffId= MySpManger.getStaffID(MyApplication.getContext());
        Map<String,String> mapParams=new HashMap<String,String>();
        mapParams.put("orgCode", SConstant.getOrgCode());
        mapParams.put("pageIndex", index);
        mapParams.put("pageSize", size);
        mapParams.put("status", status);
        mapParams.put("staffId", staffId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"zjjk-ih/api/inquiry/in/patient/getListByStaff", mapParams, mApiCallback);
    }
    public static void getNoticeDetail(String id, BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("id",id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"zjjk-ih/api/inquiry/in/patient/get", map, mApiCallback);
    }

    /**
     * The new status is sent as given alongside the id, with no validation here.
     */
    public static void checkNoticeDetail(String id,String status, BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("id",id);
        map.put("status",status);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"zjjk-ih/api/inquiry/in/patient/check", map, mApiCallback);
    }

    /**
     * Submits the notice form, the JSON of a NoticeFormModel.
     */
    public static void saveNotice(String noticeJson,BaseApiCallback mApiCallback){
        ApiRequest.postStringAPI(SConstant.Internet_HOST+"zjjk-ih/api/inquiry/in/patient/save", noticeJson, mApiCallback);
    }
}
