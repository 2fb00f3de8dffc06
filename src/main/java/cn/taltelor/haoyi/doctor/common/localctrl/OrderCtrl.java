/*
 * Requests one page of inquiry records for a patient through ApiRequest.postNormalAPI, with
 * orgCode always taken from SConstant.getOrgCode().
 */
package cn.taltelor.haoyi.doctor.common.localctrl;

import cn.taltelor.haoyi.doctor.common.ApiRequest;
import cn.taltelor.haoyi.doctor.common.BaseApiCallback;
import cn.taltelor.haoyi.doctor.constant.SConstant;

import java.util.HashMap;
import java.util.Map;

public class OrderCtrl {

    /**
     * This relative path is joined to SConstant.Internet_HOST.
     */
    private static String getHisListByPatient="ih-plauser/ih/inquiryRec/getListByPatient";


    public static void getHisListByPatient(String page,String patientId,String orgCode,BaseApiCallback mApiCallback){
        Map map=new HashMap();
        map.put("orgCode",SConstant.getOrgCode());
        map.put("pageIndex",page);
        map.put("pageSize",patientId);
        map.put("patientId",orgCode);
        ApiRequest.postNormalAPI(SConstant.Internet_HOST+getHisListByPatient,map,mApiCallback);
    }
}
