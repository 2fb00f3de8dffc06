/*
 * Gives the app one entry point to the backend: a lazily created singleton whose methods each
 * forward to the Retrofit-generated ApiService. That service is built once from RetrofitManager
 * when this class is first initialized. Most methods pass their arguments through untouched. The
 * login and registration calls add a session header from AppSPUtils.getNewUUID(), and a few
 * methods build the request body themselves: the registration JSON, the invite JSON with its user
 * id array, and the multipart image part. Every method returns the Observable unsubscribed, so
 * nothing goes over the network until the caller subscribes.
 */
package cn.taltelor.haoyi.doctor.api;

import cn.taltelor.haoyi.doctor.model.SchedulingCalendar;
import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;
import cn.taltelor.haoyi.doctor.model.setting.ServeManageBean;
import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;
import cn.taltelor.haoyi.doctor.modules.bean.AuthStatus;
import cn.taltelor.haoyi.doctor.modules.bean.BloodSugarResultShareData;
import cn.taltelor.haoyi.doctor.modules.bean.CalendarsSource;
import cn.taltelor.haoyi.doctor.modules.bean.City;
import cn.taltelor.haoyi.doctor.modules.bean.DepartmentSuper;
import cn.taltelor.haoyi.doctor.modules.bean.EvalRecordItem;
import cn.taltelor.haoyi.doctor.modules.bean.EvalToolInfo;
import cn.taltelor.haoyi.doctor.modules.bean.FamilyDoctorGroupInfo;
import cn.taltelor.haoyi.doctor.modules.bean.FamilyDoctorInfo;
import cn.taltelor.haoyi.doctor.modules.bean.HospitalSuper;
import cn.taltelor.haoyi.doctor.modules.bean.NephrosisTestData;
import cn.taltelor.haoyi.doctor.modules.bean.PageModel;
import cn.taltelor.haoyi.doctor.modules.bean.SchedulingData;
import cn.taltelor.haoyi.doctor.modules.bean.UploadFile;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;
import cn.taltelor.haoyi.newnative.diabetes.bean.DiabetesTestResult;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrerel.haoyi.healthtool.bean.BloodPressureSaveBody;
import com.pelrerel.haoyi.healthtool.bean.BloodPressureToolTestData;
import com.yz.baseframe.base.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ApiServiceManager {
    /**
     * Being static final, RetrofitManager.getRetrofit() runs exactly once, during class
     * initialization, and the singleton shares this one generated implementation.
     */
    protected static final ApiService service = RetrofitManager.getRetrofit().create(ApiService.class);

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this nested class, and JVM
     * class initialization makes that happen once even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final ApiServiceManager INSTANCE = new ApiServiceManager();
    }

    public static ApiServiceManager getInstance() {
        return ApiServiceManager.SingletonHolder.INSTANCE;
    }

    /**
     * 密码登录
     */
    public Observable<BaseResponse<LoginStatusModel>> loginByPwd(String tel, String pwd, int type) {
        // A value from AppSPUtils.getNewUUID() is fetched on every call and sent as the
        // Commons-Session header, alongside the tel, pwd and type form fields.
        return service.loginByPwd(AppSPUtils.getNewUUID(), tel, pwd, type);
    }

    /**
     * 验证码登录
     */
    public Observable<BaseResponse<LoginStatusModel>> loginByCode(String tel, String code, int type) {
        // Same header handling as password login, with the SMS code in place of the password.
        return service.loginByCode(AppSPUtils.getNewUUID(), tel, code, type);
    }

    /**
     * The pass-through wrappers from here on forward their arguments unchanged to the endpoint of
     * the same name.
     */
    public Observable<BaseResponse<List<SchedulingCalendar>>> getCalendars(String startTime, String endTime) {
        return service.getCalendars(startTime, endTime);
    }

    public Observable<BaseResponse<CalendarsSource>> calendarsSource(String date) {
        return service.calendarsSource(date);
    }

    /**
     * The raw Map is serialized by Gson as the whole JSON body; no keys are added or checked here,
     * and updateArrange does the same for the PUT.
     */
    public Observable<BaseResponse<Object>> addArrange(Map map) {
        return service.addArrange(map);
    }

    public Observable<BaseResponse<Object>> updateArrange(Map map) {
        return service.updateArrange(map);
    }

    public Observable<BaseResponse<SchedulingData>> queryArrange() {
        return service.queryArrange();
    }

    public Observable<BaseResponse<List<ServeManageBean>>> getCfgByStaff(String userId) {
        return service.getCfgByStaff(userId);
    }

    /**
     * Argument order matters: staff id, status and inquiry id fill the three path segments of the
     * switch URL in that order.
     */
    public Observable<BaseResponse<Object>> switchService(String staff_id, String status, String inquiryId) {
        return service.switchService(staff_id, status, inquiryId);
    }

    public Observable<BaseResponse<Object>> setServicePrice(String staff_id, String price, String type) {
        return service.setServicePrice(staff_id, price, type);
    }

    public Observable<BaseResponse<Object>> sendCode(String mobile) {
        return service.sendCode(mobile);
    }

    public Observable<BaseResponse<LoginStatusModel>> register(String tel, String pwd, String code) {
        // Builds the body by hand as {"tel": ..., "pwd": ..., "code": ...}; a null argument is
        // stored by Gson as JsonNull rather than left out of the object.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tel", tel);
        jsonObject.addProperty("pwd", pwd);
        jsonObject.addProperty("code", code);

        // Registration takes its Commons-Session header from the same source as the two login
        // calls.
        return service.register(AppSPUtils.getNewUUID(), jsonObject);
    }

    public Observable<BaseResponse<ArrayList<City>>> getAreas() {
        return service.getAreas();
    }

    /**
     * page and pageSize go straight into the query string, and no paging bounds are checked here.
     */
    public Observable<BaseResponse<HospitalSuper>> getHospitalsByCity(String cityCode, int page, int pageSize) {
        return service.getHospitalsByCity(cityCode, page, pageSize);
    }

    public Observable<BaseResponse<DepartmentSuper>> getDepartmentsByHospital(String orgCode, int page, int pageSize) {
        return service.getDepartmentsByHospital(orgCode, page, pageSize);
    }

    public Observable<UploadFile> uploadImage(File imgFile, String scope) {
        // The file is declared as image/jpeg whatever its real format, and OkHttp reads its bytes
        // only when the request body is written, so the file must still exist when the Observable
        // is subscribed.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
        // The part is named file and carries the local file name, so a.jpg is sent with
        // Content-Disposition form-data; name="file"; filename="a.jpg".
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", imgFile.getName(), requestFile);
        return service.uploadImage(body, scope);
    }

    public Observable<BaseResponse<Object>> identifyIdcard(JsonObject paramsStr) {
        return service.identifyIdcard(paramsStr);
    }

    public Observable<BaseResponse<Object>> saveCertInfo(JsonObject paramsStr) {
        return service.saveCertInfo(paramsStr);
    }

    public Observable<BaseResponse<Object>> updateDoctorInfo(JsonObject paramsStr) {
        return service.updateDoctorInfo(paramsStr);
    }

    public Observable<BaseResponse<AuthInfo>> getDoctorInfo(String doctorId) {
        return service.getDoctorInfo(doctorId);
    }

    public Observable<BaseResponse<AuthStatus>> getDoctorAuthStatus(String doctorId) {
        return service.getDoctorAuthStatus(doctorId);
    }

    public Observable<BaseResponse<FamilyDoctorGroupInfo>> getFamilyDoctorGroupInfo(String userFamilyDoctorGroupId) {
        return service.getFamilyDoctorGroupInfo(userFamilyDoctorGroupId);
    }

    public Observable<BaseResponse<ArrayList<FamilyDoctorInfo>>> getGroupMembers(String userFamilyDoctorGroupId) {
        return service.getGroupMembers(userFamilyDoctorGroupId);
    }

    /**
     * Builds the group id plus an ordered userIds array; for ("g1", {"u1","u2"}) the body is
     * {"userFamilyDoctorGroupId":"g1","userIds":["u1","u2"]}.
     */
    public Observable<BaseResponse<Object>> inViteDoctor(String userFamilyDoctorGroupId, String[] userIds) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userFamilyDoctorGroupId", userFamilyDoctorGroupId);
        JsonArray jsonArray = new JsonArray();
        // An empty array yields "userIds":[], while a null array throws NullPointerException here
        // before any request is built.
        for (String userId : userIds) {
            jsonArray.add(userId);
        }
        jsonObject.add("userIds", jsonArray);
        return service.inViteDoctor(jsonObject);
    }

    public Observable<BaseResponse<Object>> groupInquiryEnd(String groupInquiryId) {
        // The status segment is fixed, so this call can only move a group inquiry to FINISH; for
        // example, id 42 requests .../group/inquiry/42/status/FINISH.
        return service.groupInquiryEnd(groupInquiryId, "FINISH");
    }

    /**
     * The evaluation type picks the path and patientUserId the query, and no body is sent.
     */
    public Observable<BaseResponse<Object>> sendEvalMessage(String evaluatingType, String patientUserId) {
        return service.sendEvalMessage(evaluatingType, patientUserId);
    }

    public Observable<BaseResponse<List<EvalToolInfo>>> getTools() {
        return service.getTools();
    }

    public Observable<BaseResponse<Integer>> getUnreadEval() {
        return service.getUnreadEval();
    }

    public Observable<BaseResponse<PageModel<EvalRecordItem>>> getEvalRecord(int page, int pageSize) {
        return service.getEvalRecord(page, pageSize);
    }

    /**
     * The caller receives the unparsed image stream and is responsible for reading and closing it.
     */
    public Observable<ResponseBody> downloadPicQrCode(String id) {
        return service.downloadPicQrCode(id);
    }

    public Observable<BaseResponse<DiabetesTestResult>> getDiabetesTestRecord(String id) {
        return service.getDiabetesTestRecord(id);
    }

    /**
     * The caller supplies the complete evaluation JSON, which is passed through without checks, as
     * in nephrosisEvaluation.
     */
    public Observable<BaseResponse<DiabetesTestResult>> diabetesEvaluation(JsonObject paramsStr) {
        return service.diabetesEvaluation(paramsStr);
    }

    public Observable<BaseResponse<BloodSugarResultShareData>> getBloodSugarResultShare(String evaluatingFormId, String evaluatingType) {
        return service.getBloodSugarResultShare(evaluatingFormId, evaluatingType);
    }

    public Observable<BaseResponse<NephrosisTestData>> getNephrosisTestRecord(String id) {
        return service.getNephrosisTestRecord(id);
    }

    public Observable<BaseResponse<NephrosisTestData>> nephrosisEvaluation(JsonObject paramsStr) {
        return service.nephrosisEvaluation(paramsStr);
    }

    /**
     * Takes the typed blood pressure body, unlike the JsonObject-based diabetes and nephropathy
     * submits.
     */
    public Observable<BaseResponse<BloodPressureToolTestData>> bloodPressureEvaluation(BloodPressureSaveBody paramsStr) {
        return service.bloodPressureEvaluation(paramsStr);
    }

    public Observable<BaseResponse<BloodPressureToolTestData>> getBloodPressureTestRecord(String id) {
        return service.getBloodPressureTestRecord(id);
    }
}
