/*
 * Holds one inquiry record: ids, patient details, department and inquiry names, the staff member's
 * name and title, visit date, start and end times, illness description, a status code,
 * prescriptions as text and a nested doctor object. The doctor field reuses LoginStatusModel from
 * the login package rather than a type of its own. Each getter returns what its setter last
 * stored; nothing is derived or validated.
 */
package cn.taltelor.haoyi.doctor.model.consult;

import cn.taltelor.haoyi.doctor.model.login.LoginStatusModel;

/** Inquiry record. */
public class InquiryBean {

    /**
     * Three ids are kept apart: id, inquiryRecId and userId. None is computed from another.
     */
    private String id;
    private String inquiryRecId;
    private String userId;
    private String patientName;
    private String patientAge;
    /**
     * An int, so an unset gender reads as 0 and cannot be told apart from a 0 that was sent.
     */
    private int patientGender;
    private String icdName;
    private String deptName;
    private String inquiryName;
    /**
     * staffName and titleName are flat strings kept alongside the nested doctor object, and
     * nothing keeps the two in step.
     */
    private String staffName;
    private String titleName;
    /**
     * The visit date, start and end are separate strings, so a caller wanting one moment must
     * combine and parse them.
     */
    private String visitDate;
    private String startTime;
    private String endTime;
    private String illState;
    /**
     * A bare integer code whose meanings are not defined here. It reads as 0 when unset.
     */
    private int status;
    /**
     * The prescriptions are held as one string, not a list, so callers must split or parse it.
     */
    private String recipes;
    /**
     * Null until set, so reading the doctor's fields needs a null check first.
     */
    private LoginStatusModel doctor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInquiryRecId() {
        return inquiryRecId;
    }

    public void setInquiryRecId(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getIcdName() {
        return icdName;
    }

    public void setIcdName(String icdName) {
        this.icdName = icdName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getInquiryName() {
        return inquiryName;
    }

    public void setInquiryName(String inquiryName) {
        this.inquiryName = inquiryName;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIllState() {
        return illState;
    }

    public void setIllState(String illState) {
        this.illState = illState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRecipes() {
        return recipes;
    }

    public void setRecipes(String recipes) {
        this.recipes = recipes;
    }

    public LoginStatusModel getDoctor() {
        return doctor;
    }

    public void setDoctor(LoginStatusModel doctor) {
        this.doctor = doctor;
    }
}
