/*
 * Gson model of one evaluation record summary: type and description, form status, patient basics,
 * counts and timestamps. All keys map one-to-one onto private fields.
 */
package cn.taltelor.haoyi.doctor.modules.bean;

import com.google.gson.annotations.SerializedName;

public class EvalRecordItem {

    /**
     * Boxed, so a missing count is null, not 0; callers must check for null before comparing it
     * with a number.
     */
    @SerializedName("abnormalCount")
    private Integer abnormalCount;
    /**
     * Both timestamps stay unparsed strings; any ordering by them has to parse them first.
     */
    @SerializedName("createTime")
    private String createTime;
    /**
     * Boxed Boolean, so an absent flag is null. Unboxing it in a condition without a null check
     * would throw.
     */
    @SerializedName("doctorRead")
    private Boolean doctorRead;
    /**
     * evaluatingType is the code and evaluatingTypeDesc is its display text. The class keeps them
     * independent and does not check that they agree.
     */
    @SerializedName("evaluatingType")
    private String evaluatingType;
    @SerializedName("evaluatingTypeDesc")
    private String evaluatingTypeDesc;
    /**
     * The form status is passed through as received, with no mapping to constants here.
     */
    @SerializedName("formStatus")
    private String formStatus;
    @SerializedName("id")
    private String id;
    /**
     * Age and gender are boxed Integers, so an absent key yields null.
     */
    @SerializedName("patientAge")
    private Integer patientAge;
    @SerializedName("patientGender")
    private Integer patientGender;
    @SerializedName("patientName")
    private String patientName;
    @SerializedName("updateTime")
    private String updateTime;

    public Integer getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(Integer abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the boxed value unchanged, null included.
     */
    public Boolean getDoctorRead() {
        return doctorRead;
    }

    public void setDoctorRead(Boolean doctorRead) {
        this.doctorRead = doctorRead;
    }

    public String getEvaluatingType() {
        return evaluatingType;
    }

    public void setEvaluatingType(String evaluatingType) {
        this.evaluatingType = evaluatingType;
    }

    public String getEvaluatingTypeDesc() {
        return evaluatingTypeDesc;
    }

    public void setEvaluatingTypeDesc(String evaluatingTypeDesc) {
        this.evaluatingTypeDesc = evaluatingTypeDesc;
    }

    public String getFormStatus() {
        return formStatus;
    }

    public void setFormStatus(String formStatus) {
        this.formStatus = formStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(Integer patientAge) {
        this.patientAge = patientAge;
    }

    public Integer getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(Integer patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
