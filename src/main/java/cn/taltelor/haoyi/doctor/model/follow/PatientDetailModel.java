/*
 * Mutable holder of one patient's identity, contact and photo fields plus a list of health tag
 * models. Each setter stores its argument as given. The tag list is kept by reference, so changes
 * made to that list after setTagList are seen through getTagList.
 */
package cn.taltelor.haoyi.doctor.model.follow;

import cn.taltelor.haoyi.doctor.model.patient.HealthTagListModel;
import java.util.ArrayList;

/** Managed patient with the health tags. */
public class PatientDetailModel {

    private String manageId;
    private String patientName;
    /**
     * Age is a String rather than a number, so it holds whatever text is supplied, and any
     * arithmetic needs parsing first.
     */
    private String patientAge;
    private String patientMobile;
    private String patientPhoto;
    /**
     * Gender is an int code that reads 0 when never set; this class gives the code no meaning.
     */
    private int patientGender;
    /**
     * Null until setTagList is called, so code that iterates it needs a null check.
     */
    private ArrayList<HealthTagListModel> tagList;

    public String getManageId() {
        return manageId;
    }

    public void setManageId(String manageId) {
        this.manageId = manageId;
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

    public String getPatientMobile() {
        return patientMobile;
    }

    public void setPatientMobile(String patientMobile) {
        this.patientMobile = patientMobile;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public ArrayList<HealthTagListModel> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<HealthTagListModel> tagList) {
        this.tagList = tagList;
    }
}
