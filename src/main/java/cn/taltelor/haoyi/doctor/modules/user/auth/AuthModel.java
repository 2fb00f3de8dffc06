/*
 * Turns authentication requests into API calls, each passed through RxHelper.handleResult.
 * saveCertInfo uploads every photo concurrently on the io scheduler, records the ID card front and
 * back upload ids by file name, and gathers the uploads into one list. It then builds a
 * certificate request from that list and either asks the server to read the ID card or submits the
 * certificates followed by the doctor's other details. The two ID card id fields are shared state:
 * they outlive a call and seed the request built by the next call on the same instance.
 */
package cn.taltelor.haoyi.doctor.modules.user.auth;

import cn.taltelor.haoyi.doctor.api.ApiServiceManager;
import cn.taltelor.haoyi.doctor.modules.bean.AuthInfo;
import cn.taltelor.haoyi.doctor.modules.bean.AuthReqInfo;
import cn.taltelor.haoyi.doctor.modules.bean.City;
import cn.taltelor.haoyi.doctor.modules.bean.DepartmentSuper;
import cn.taltelor.haoyi.doctor.modules.bean.HospitalSuper;
import cn.taltelor.haoyi.doctor.modules.bean.UploadFile;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yz.baseframe.rxbase.RxHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuthModel implements AuthContract.Model {
    /**
     * Scope string sent with every photo upload.
     */
    public final static String UPLOADIMAGE_SCOPE = "PRIVATE";
    public final static String AUTHTYPE_CERTIFY = "CERTIFICATION";
    public final static String AUTHTYPE_QUALIFY = "QUALIFICATION";

    /* 身份证正反面照片的上传id */
    public String idcardfrontUploadId;
    /**
     * Both ID card ids are written only inside saveCertInfo, when an upload's file name matches
     * the front or back name; otherwise they keep whatever an earlier call left, starting at null.
     */
    public String idcardbackUploadId;
    /**
     * Each constant's name, for example PRACTICE, is sent as authenticationImageType through
     * String.valueOf.
     */
    public enum AuthQualify {
        PRACTICE,               // 执业证
        QUALIFICATION,          // 资格证
        PROFESSIONAL;           // 职称证
    }

    @Override
    public Observable<ArrayList<City>> getAreas() {
        return ApiServiceManager.getInstance().getAreas()
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<HospitalSuper> getHospitals(String cityCode) {
        return ApiServiceManager.getInstance().getHospitalsByCity(cityCode, 1, 10000)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<DepartmentSuper> getDepartments(String hospitalCode) {
        return ApiServiceManager.getInstance().getDepartmentsByHospital(hospitalCode, 1, 10000)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> saveCertInfo(File[] parameters, AuthReqInfo authInfo, boolean isIdentifyCard) {
        // flatMap merges the uploads as they finish, so the list follows completion order rather
        // than array order, which is why files are matched by name and not by position. An empty
        // array yields an empty list, and the request is still sent, with no qualification
        // details.
        return Observable.fromArray(parameters)
                /* 上传每一张认证图片 */
                .flatMap(file -> ApiServiceManager.getInstance().uploadImage(file, UPLOADIMAGE_SCOPE)
                        .subscribeOn(Schedulers.io()))
                /* 根据文件名称记录身份证正反面照片的上传id */
                .map(uploadFile -> {
                    // A file whose name matches neither ID card name leaves both fields untouched;
                    // generateCertParam sorts it into the certificate list later.
                    if (authInfo.IDfrontFname != null && authInfo.IDfrontFname.equals(uploadFile.fileName)) {
                        idcardfrontUploadId = uploadFile.uploadId;
                    } else if (authInfo.IDbackFname != null && authInfo.IDbackFname.equals(uploadFile.fileName)) {
                        idcardbackUploadId = uploadFile.uploadId;
                    }
                    return uploadFile;
                })
                /* 每张上传好的认证图片汇合成list */
                .toList()
                /* 上传图片完成后，根据上传结果调用识别或认证接口 */
                .flatMapObservable(list -> {
                    // Any failed upload ends the chain with an error before this point, so neither
                    // the identify request nor the save request is sent.
                    if (isIdentifyCard) {
                        /* 识别身份证 */
                        return ApiServiceManager.getInstance().identifyIdcard(generateCertParam(list, authInfo))
                                .compose(RxHelper.handleResult());
                    } else {
                        // 提交认证相关信息
                        return ApiServiceManager.getInstance().saveCertInfo(generateCertParam(list, authInfo))
                                .compose(RxHelper.handleResult());
                    }
                })
                /* 提交认证信息完成后，提交医生其他信息 */
                .flatMap(resultData -> {
                    // On the identify path the server's result passes straight through. On the
                    // save path the certificate result is dropped, and the emitted value comes
                    // from updateDoctorInfo, which runs only after the certificates were saved.
                    if (isIdentifyCard) {
                        return Observable.just(resultData);
                    } else {
                        return ApiServiceManager.getInstance().updateDoctorInfo(generateDoctorInfoParam(authInfo))
                                .compose(RxHelper.handleResult());
                    }
                });


    }

    @Override
    public Observable<AuthInfo> getAuthInfo(String sessionId) {
        return ApiServiceManager.getInstance().getDoctorInfo(sessionId)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Object> updateDoctorInfo(AuthReqInfo authInfo) {
        return ApiServiceManager.getInstance().updateDoctorInfo(generateDoctorInfoParam(authInfo))
                .compose(RxHelper.handleResult());
    }

    /**
     * 生成医生其他信息参数
     */
    public JsonObject generateDoctorInfoParam(AuthReqInfo authInfo) {
        // Copies five doctor fields into a JSON object; Gson's addProperty stores a null value as
        // JSON null, so every key is present.
        JsonObject doctorInfo = new JsonObject();
        doctorInfo.addProperty("deptId", authInfo.deptId);
        doctorInfo.addProperty("doctorId", authInfo.doctorId);
        doctorInfo.addProperty("orgCode", authInfo.orgCode);
        doctorInfo.addProperty("orgRegName", authInfo.orgRegName);
        doctorInfo.addProperty("titleCode", authInfo.titleCode);


        return doctorInfo;
    }

    /**
     * 封装执业证、身份证等的上传后的id，上传id
     * @param fileList
     */
    public JsonObject generateCertParam(List<UploadFile> fileList, AuthReqInfo authInfo) {
        // The stored ids act as defaults: if an earlier identify call left front and back ids in
        // the fields, a later save that uploads only certificates sends those ids again.
        JsonObject idCardObject = new JsonObject();
        idCardObject.addProperty("frontUploadId", idcardfrontUploadId);
        idCardObject.addProperty("backUploadId", idcardbackUploadId);

        JsonArray qualificationInfoAddDetails = new JsonArray();
        // Files not named as the ID card front or back become qualification entries, and one
        // matching no certificate name gets an uploadId without a type. Example: with front a.jpg
        // and practice b.jpg uploaded as u1 and u2, the result holds frontUploadId u1 and one
        // entry with uploadId u2 and authenticationImageType PRACTICE.
        for (UploadFile uploadFile: fileList) {
            if (authInfo.IDfrontFname != null && authInfo.IDfrontFname.equals(uploadFile.fileName)) {
                idCardObject.addProperty("frontUploadId", uploadFile.uploadId);
            } else if (authInfo.IDbackFname != null && authInfo.IDbackFname.equals(uploadFile.fileName)) {
                idCardObject.addProperty("backUploadId", uploadFile.uploadId);
            } else {
                JsonObject qualificationObject = new JsonObject();
                qualificationObject.addProperty("uploadId", uploadFile.uploadId);
                if (authInfo.practiceCertFname!= null && authInfo.practiceCertFname.equals(uploadFile.fileName)) {
                    qualificationObject.addProperty("authenticationImageType", String.valueOf(AuthQualify.PRACTICE));
                } else if (authInfo.qualifyCertFname != null && authInfo.qualifyCertFname.equals(uploadFile.fileName)) {
                    qualificationObject.addProperty("authenticationImageType", String.valueOf(AuthQualify.QUALIFICATION));
                } else if (authInfo.professionCertFname != null && authInfo.professionCertFname.equals(uploadFile.fileName)) {
                    qualificationObject.addProperty("authenticationImageType", String.valueOf(AuthQualify.PROFESSIONAL));
                }
                qualificationInfoAddDetails.add(qualificationObject);
            }
        }

        JsonObject doctorCerts = new JsonObject();
        // The key always exists from the seeding above, so get never returns null here; the ID
        // card part is sent only when a front id is known, whatever the back id is.
        if (!idCardObject.get("frontUploadId").isJsonNull()) {
            doctorCerts.add("certificationInfoAddDetail", idCardObject);
        }
        doctorCerts.addProperty("doctorId", authInfo.doctorId);

        // An empty array is left out of the request rather than sent empty.
        if (qualificationInfoAddDetails.size() > 0) doctorCerts.add("qualificationInfoAddDetails", qualificationInfoAddDetails);

        return doctorCerts;
    }
}
