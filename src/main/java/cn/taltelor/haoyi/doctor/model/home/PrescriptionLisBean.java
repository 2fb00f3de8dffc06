/*
 * Holds one prescription's patient, doctor, department and diagnosis text together with its list
 * of DrugEntity drug lines, plus two booleans used for display. The drug list is kept by
 * reference. The two flags default to false and are tied to no other field, so toggling them never
 * alters the prescription data.
 */
package cn.taltelor.haoyi.doctor.model.home;

import java.util.List;

/** One prescription waiting for audit; show and select are local UI state. */
public class PrescriptionLisBean {
    /**
     * id is an int here, unlike the String ids in the other models, so it compares with == and
     * reads 0 when absent.
     */
    private int id;
    private String patientName;
    /**
     * Gender is an int code that reads 0 when never set.
     */
    private int patientGender;
    private String patientAge;
    /**
     * recipeTime is kept as text with no parsing, so any date comparison needs the caller to parse
     * it first.
     */
    private String recipeTime;
    private String doctorName;
    private String visitDeptName;
    private String diagnosisName;
    /**
     * Null until set; guard against null before iterating the drug lines.
     */
    private List<DrugEntity> detailData;
    /**
     * show and select are independent, so a row can be expanded without being selected and
     * selected without being expanded.
     */
    private boolean show;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getRecipeTime() {
        return recipeTime;
    }

    public void setRecipeTime(String recipeTime) {
        this.recipeTime = recipeTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getVisitDeptName() {
        return visitDeptName;
    }

    public void setVisitDeptName(String visitDeptName) {
        this.visitDeptName = visitDeptName;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public List<DrugEntity> getDetailData() {
        return detailData;
    }

    public void setDetailData(List<DrugEntity> detailData) {
        this.detailData = detailData;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
