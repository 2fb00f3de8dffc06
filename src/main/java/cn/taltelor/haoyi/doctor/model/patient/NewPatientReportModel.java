/*
 * Holds the two fields a new-patient report carries here, the gender code and the photo, with
 * plain accessors.
 */
package cn.taltelor.haoyi.doctor.model.patient;

/** A newly reported patient (gender 2 = female). */
public class NewPatientReportModel {
    /**
     * Defaults to 0 when the field was never set, which is not the female code.
     */
    private int patientGender;
    private String patientPhoto;

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }
}
