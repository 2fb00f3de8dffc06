/*
 * Declares the doctor app's HTTP endpoints as a Retrofit interface. Retrofit turns each method
 * into a request whose relative path is resolved against the client's base URL: @Path values are
 * substituted into the path, @Query values are appended to the URL, @Field values are sent as a
 * form body, and @Body objects are serialized to JSON by the Gson converter. Each method returns
 * an RxJava Observable that sends the request when subscribed. For most endpoints it emits the
 * reply parsed into a BaseResponse wrapper around the typed payload. Endpoints are grouped by
 * backend service prefix, and ApiServiceManager holds the one generated implementation with a
 * wrapper for each method.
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
import cn.taltelor.haoyi.newnative.diabetes.bean.DiabetesTestResult;

import com.google.gson.JsonObject;
import com.pelrerel.haoyi.healthtool.bean.BloodPressureSaveBody;
import com.pelrerel.haoyi.healthtool.bean.BloodPressureToolTestData;
import com.yz.baseframe.base.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths carry no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it, which also means the base URL has to end in a slash.
 */
public interface ApiService {


    /**
     * @param tel  手机号码
     * @param code 验证码
     */
    @FormUrlEncoded
    @POST("ih-platuser/user/login/code")
    Observable<BaseResponse<LoginStatusModel>> loginByCode(
            @Header("Commons-Session") String uuid,
            @Field("tel") String tel, @Field("code") String code, @Field("type") int type);

    /**
     * @param tel  手机号码
     */
    @FormUrlEncoded
    @POST("ih-platuser/user/login/pwd")
    Observable<BaseResponse<LoginStatusModel>> loginByPwd(
            @Header("Commons-Session") String uuid,
            @Field("tel") String tel, @Field("pwd") String pwd, @Field("type") int type);

    /**
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @GET("ih-scheduling/scheduling/calendars")
    Observable<BaseResponse<List<SchedulingCalendar>>> getCalendars(@Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * 根据日期获取某天医生生成的订单来源
     *
     * @param date 日期
     */
    @GET("ih-scheduling/scheduling/calendars/date/{date}")
    Observable<BaseResponse<CalendarsSource>> calendarsSource(@Path("date") String date);

    /**
     * 添加排班
     */
    @POST("ih-scheduling/scheduling")
    Observable<BaseResponse<Object>> addArrange(@Body Map map);

    /**
     * 修改排班
     */
    @PUT("ih-scheduling/scheduling")
    Observable<BaseResponse<Object>> updateArrange(@Body Map map);

    /**
     * 查询排班最近的内容
     */
    @GET("ih-scheduling/scheduling")
    Observable<BaseResponse<SchedulingData>> queryArrange();

    /*
    服务管理
     */
    @GET("ih-inquiry/inquiry/c/select/id/{id}")
    Observable<BaseResponse<List<ServeManageBean>>> getCfgByStaff(@Path("id") String userId);

    /**
     * The three placeholders are filled from the arguments in order id, status, inquiryId, and the
     * {id} slot takes the staff id; for example ("7", "1", "3") requests
     * ih-inquiry/inquiry/c/upda/id/7/1/3.
     */
    @GET("ih-inquiry/inquiry/c/upda/id/{id}/{status}/{inquiryId}")
    Observable<BaseResponse<Object>> switchService(@Path("id") String staff_id, @Path("status") String status, @Path("inquiryId") String inquiryId);

    /**
     * A PUT with a form-encoded body of price and type, while the staff id goes into the path;
     * price travels as a string, so any number formatting is left to the caller.
     */
    @FormUrlEncoded
    @PUT("ih-inquiry/inquiry/c/{staff_id}")
    Observable<BaseResponse<Object>> setServicePrice(@Path("staff_id") String staff_id, @Field("price") String price, @Field("type") String type);
    /*结束*/


    /*登录*/
    @FormUrlEncoded
    @POST("ih-platuser/user/sendCode")
    Observable<BaseResponse<Object>> sendCode(@Field("mobile") String mobile);

    /**
     * Registration sends its JSON body, built by ApiServiceManager.register from tel, pwd and
     * code, with the same Commons-Session header the login calls use, and replies with the same
     * login model.
     */
    @POST("ih-platuser/user/registration/staff/doctor")
    Observable<BaseResponse<LoginStatusModel>> register(@Header("Commons-Session") String uuid, @Body JsonObject paramsStr);
    /*结束*/


    /*
    认证
     */
    @GET("ih-base/area/get/all")
    Observable<BaseResponse<ArrayList<City>>> getAreas();

    /**
     * Hospitals of one city come back a page at a time; page and pageSize are plain query
     * parameters and HospitalSuper carries the returned page.
     */
    @GET("ih-base/org/cityCode/{cityCode}")
    Observable<BaseResponse<HospitalSuper>> getHospitalsByCity(@Path("cityCode") String cityCode, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Departments are keyed by the hospital's orgCode and paged the same way as the hospital list.
     */
    @GET("ih-base/norm/dept/get")
    Observable<BaseResponse<DepartmentSuper>> getDepartmentsByHospital(@Query("orgCode") String orgCode, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * The single part built by the caller becomes the multipart body and scope goes into the query
     * string; unlike most endpoints, the reply is parsed straight into UploadFile with no
     * BaseResponse wrapper.
     */
    @Multipart
    @POST("ih-resources/images")
    Observable<UploadFile> uploadImage(@Part MultipartBody.Part file, @Query("scope") String scope);

    @POST("ih-base/authentication/orc")
    Observable<BaseResponse<Object>> identifyIdcard(@Body JsonObject paramsStr);

    @POST("ih-base/authentication")
    Observable<BaseResponse<Object>> saveCertInfo(@Body JsonObject paramsStr);

    /**
     * PATCH rather than POST, so the JSON body is sent as a partial update of the doctor's
     * information.
     */
    @PATCH("ih-base/authentication/doctor/info")
    Observable<BaseResponse<Object>> updateDoctorInfo(@Body JsonObject paramsStr);

    /**
     * The doctor id is a query parameter here, whereas the status lookup below puts it in the
     * path.
     */
    @GET("ih-base/authentication/doctor")
    Observable<BaseResponse<AuthInfo>> getDoctorInfo(@Query("doctorId") String doctorId);

    @GET("ih-base/authentication/status/{doctorId}")
    Observable<BaseResponse<AuthStatus>> getDoctorAuthStatus(@Path("doctorId") String doctorId);

    @GET("benefit-package/family-doctor/doctor/inquiry/group")
    Observable<BaseResponse<FamilyDoctorGroupInfo>> getFamilyDoctorGroupInfo(@Query("userFamilyDoctorGroupId") String userFamilyDoctorGroupId);

    /**
     * Members come back as an ArrayList of FamilyDoctorInfo for the group id given in the query.
     */
    @GET("benefit-package/family-doctor/doctor/group-members")
    Observable<BaseResponse<ArrayList<FamilyDoctorInfo>>> getGroupMembers(@Query("userFamilyDoctorGroupId") String userFamilyDoctorGroupId);

    /**
     * The body holds the group id and an array of invited user ids, as assembled by
     * ApiServiceManager.inViteDoctor.
     */
    @POST("benefit-package/family-doctor/doctor/group/inquiry")
    Observable<BaseResponse<Object>> inViteDoctor(@Body JsonObject paramsStr);

    /**
     * Both the inquiry id and the new status are path segments; ApiServiceManager only ever passes
     * FINISH as the status.
     */
    @PATCH("benefit-package/family-doctor/doctor/group/inquiry/{groupInquiryId}/status/{status}")
    Observable<BaseResponse<Object>> groupInquiryEnd(@Path("groupInquiryId") String groupInquiryId, @Path("status") String status);

    /**
     * POST with no body: the evaluation type selects the path and the patient user id goes into
     * the query string.
     */
    @POST("evaluating-service/evaluating/form/sharing/{evaluatingType}/im")
    Observable<BaseResponse<Object>> sendEvalMessage(@Path("evaluatingType") String evaluatingType, @Query("patientUserId") String patientUserId);
    /*结束*/

    /*评估工具*/
    @GET("evaluating-service/evaluating/doctor/tool")
    Observable<BaseResponse<List<EvalToolInfo>>> getTools();

    /**
     * The payload is a bare Integer count inside BaseResponse.
     */
    @GET("evaluating-service/evaluating/form/unread")
    Observable<BaseResponse<Integer>> getUnreadEval();

    /**
     * Evaluation records are paged, and PageModel wraps the EvalRecordItem list for the requested
     * page.
     */
    @GET("evaluating-service/evaluating/form")
    Observable<BaseResponse<PageModel<EvalRecordItem>>> getEvalRecord(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Returns the raw ResponseBody with no Gson parsing, so the caller reads the QR code image
     * bytes from the stream itself and has to close it.
     */
    @GET("evaluating-service/evaluating/doctor/tool/qr-code/{id}")
    Observable<ResponseBody> downloadPicQrCode(@Path("id") String id);


    /**
     * Record lookup and evaluation submit both yield DiabetesTestResult, so a saved evaluation
     * comes back in the same shape as a fetched one.
     */
    @GET("evaluating-service/evaluating/doctor/diabetes/{id}")
    Observable<BaseResponse<DiabetesTestResult>> getDiabetesTestRecord(@Path("id") String id);

    @POST("evaluating-service/evaluating/doctor/diabetes/evaluation")
    Observable<BaseResponse<DiabetesTestResult>> diabetesEvaluation(@Body JsonObject paramsStr);

    /**
     * Both the form id and the evaluation type are query parameters, and the reply carries the
     * share data for that form.
     */
    @GET("evaluating-service/evaluating/doctor/tool/share/address")
    Observable<BaseResponse<BloodSugarResultShareData>> getBloodSugarResultShare(@Query("evaluatingFormId") String evaluatingFormId, @Query("evaluatingType") String evaluatingType);

    /**
     * The nephropathy pair mirrors the diabetes pair: GET by id and POST of a JSON evaluation,
     * both returning NephrosisTestData.
     */
    @GET("evaluating-service/evaluating/doctor/nephropathy/{id}")
    Observable<BaseResponse<NephrosisTestData>> getNephrosisTestRecord(@Path("id") String id);

    @POST("evaluating-service/evaluating/doctor/nephropathy/evaluation")
    Observable<BaseResponse<NephrosisTestData>> nephrosisEvaluation(@Body JsonObject paramsStr);

    /**
     * Unlike the other evaluation submits, the body is a typed BloodPressureSaveBody that Gson
     * serializes field by field, not a hand-built JsonObject.
     */
    @POST("evaluating-service/evaluating/doctor/blood-pressure/evaluation")
    Observable<BaseResponse<BloodPressureToolTestData>> bloodPressureEvaluation(@Body BloodPressureSaveBody paramsStr);
    /**
     * Fetching a saved blood pressure record by id yields the same BloodPressureToolTestData type
     * that the submit returns.
     */
    @GET("evaluating-service/evaluating/doctor/blood-pressure/{id}")
    Observable<BaseResponse<BloodPressureToolTestData>> getBloodPressureTestRecord(@Path("id") String id);

    /*结束*/

}
