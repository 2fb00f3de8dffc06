/*
 * Holds one prescription row: id, diagnosis, patient name, gender and age, status, issue time and
 * recipeInfo. status and patientGender are ints and the rest are strings; nothing is parsed or
 * checked.
 */
package cn.taltelor.haoyi.doctor.model;

/** Prescription issued by the doctor. */
public class ListByDoctorModel {

    private String id;
    private String diagnosisName;
    private String patientName;
    /**
     * A bare integer code whose meanings are not defined in this class. An unset value reads as 0.
     */
    private int status;
    private int patientGender;
    private String patientAge;
    /**
     * The issue time is kept as text, so ordering rows by it compares strings unless a caller
     * parses it first.
     */
    private String recipeTime;
    /**
     * recipeInfo stays one string, and this class does not split it into separate drug entries.
     */
    private String recipeInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getRecipeInfo() {
        return recipeInfo;
    }

    public void setRecipeInfo(String recipeInfo) {
        this.recipeInfo = recipeInfo;
    }
}
