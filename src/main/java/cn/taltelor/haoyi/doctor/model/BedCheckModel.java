/*
 * Carries one bed's row as text values: debNo, patient name, gender, age and a date. Every field
 * is a String with plain accessors, so nothing is parsed or validated here.
 */
package cn.taltelor.haoyi.doctor.model;

/** One in-patient bed in the ward round list. */
public class BedCheckModel {

    private String debNo;
    private String patientName;
    private String gender;
    /**
     * The age is text rather than a number, so a value like "35", or one with a unit, is stored
     * exactly as given.
     */
    private String patientAge;
    private String date;

    public String getDebNo() {
        return debNo;
    }

    public void setDebNo(String debNo) {
        this.debNo = debNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
