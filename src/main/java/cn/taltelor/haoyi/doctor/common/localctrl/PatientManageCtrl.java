/*
 * Wraps the doctor's patient-management endpoints: the patient list and home page, visit and
 * offline visit records, and the apply-form workflow of listing, reading, updating, agreeing and
 * refusing. Each method builds a new map, joins SConstant.Internet_HOST with a fixed path and
 * posts through ApiRequest.postNormalAPI with the caller's callback. The list calls add orgCode
 * from SConstant.getOrgCode() themselves, and three of them take the page index as an int that is
 * turned into a string.
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;
import cn.taltelor.haoyi.doctor.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class PatientManageCtrl {
    /**
     * page becomes its decimal string, so 3 is sent as "3", and the other values go in as given,
     * nulls included.
     */
    public static void getList(int page,String length,String tag,String id,String key,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("orgCode",SConstant.getOrgCode());
        map.put("pageIndex",String.valueOf(page));
        map.put("pageSize",length);
        map.put("patientName",tag);
        map.put("staffId",id);
        map.put("tagList",key);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffrlat/getList",map,mApiCallback);
    }
    public static void patientHomeDetail(String id,String manageId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("orgCode",SConstant.getOrgCode());
        map.put("patientId",id);
        map.put("staffId",manageId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffrlat/patientHome",map,mApiCallback);
    }
    public static void deleteList(String id,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("id",id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffrlat/delete",map,mApiCallback);
    }

    /**
     * startTime and endTime go in unchecked, in whatever format the caller passes.
     */
    public static void getMgListByPatient(int index,String size,String startTime,String endTime,String patientId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("orgCode",SConstant.getOrgCode());
        map.put("pageIndex",String.valueOf(index));
        map.put("pageSize",size);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("patientId",patientId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/visit/getMgListByPatient",map,mApiCallback);
    }
    /**
     * status is fixed at 2 rather than passed in.
     */
    public static void getOfflineList(int index, String size,String patientId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("orgCode",SConstant.getOrgCode());
        map.put("pageIndex",String.valueOf(index));
        map.put("pageSize",size);
        map.put("status","2");
        map.put("patientId",patientId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"zjjk-ih/api/ih/broker/visit/getListByPatient",map,mApiCallback);
    }
    public static void getOfflineDetail(String id, BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("id",id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"zjjk-ih/api/ih/broker/visit/get",map,mApiCallback);
    }
    /**
     * The single string is sent unchanged under idList, the same shape refuseApplyForm uses.
     */
    public static void agreeApplyForm(String id,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("idList",id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffapplyrec/agree",map,mApiCallback);
    }
    public static void refuseApplyForm(String id,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("idList",id);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffapplyrec/refuse",map,mApiCallback);
    }

    /**
     * All six fields are put unchecked, so null or empty values are sent too.
     */
    public static void updateApplyForm(String id,String visitType,String visitDate,String visitOrgName,String visitDeptName,String icdName,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("id",id);
        map.put("visitType",visitType);
        map.put("visitDate",visitDate);
        map.put("visitOrgName",visitOrgName);
        map.put("visitDeptName",visitDeptName);
        map.put("icdName",icdName);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffapplyrec/update",map,mApiCallback);
    }
    
    /**
     * Unlike the other list calls here, the page index already arrives as a string.
     */
    public static void getApplyList(String index,String size,String staffId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("orgCode",SConstant.getOrgCode());
        map.put("pageIndex",index);
        map.put("pageSize",size);
        map.put("staffId",staffId);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+"ih-plauser/ih/api/org/patientstaffapplyrec/getApplyList",map,mApiCallback);
    }
    /**
     * A filled id selects the get-by-id endpoint and patientId and staffId are ignored. Otherwise
     * whichever of patientId and staffId are filled go to the lookup-by-pair endpoint. Example: an
     * empty id with patientId p1 and an empty staffId sends only patientId=p1 to
     * getByPatientIdAndStaffId, and with all three empty an empty map goes there.
     */
    public static void getApplyFormDetail(String id,String patientId,String staffId,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        String url;
        if(!StringUtils.isEmptyWithNullStr(id)) {
            map.put("id", id);
            url="ih-plauser/ih/api/org/patientstaffapplyrec/get";
        }else{
            if(!StringUtils.isEmptyWithNullStr(patientId)) {
                map.put("patientId", patientId);
            }
            if(!StringUtils.isEmptyWithNullStr(staffId)) {
                map.put("staffId", staffId);
            }
            url="ih-plauser/ih/api/org/patientstaffapplyrec/getByPatientIdAndStaffId";
        }
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+url,map,mApiCallback);
    }



}
