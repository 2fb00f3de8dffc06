/*
 * Holds one row of the managed-patient list with plain accessors and no checks. It keeps two
 * identifiers next to the display data and a list of tag names.
 */
package cn.taltelor.haoyi.doctor.model.patient;

import java.util.List;

/** One managed patient of the health-management list. */
public class PatientListModel {
    /**
     * id and patientId are distinct fields, and no link between them is enforced here.
     */
    private String id;
    private String patientId;
    private String patientName;
    private String patientPhoto;
    /**
     * The birthday is text, so any age shown from it must be derived by the caller.
     */
    private String patientBirthday;
    private int patientGender;
    /**
     * The list is stored and returned as given, not copied, so a change made through either
     * reference shows in this model. It stays null when it was never set.
     */
    private List<String> tagList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientPhoto() {
        return patientPhoto;
    }

    public void setPatientPhoto(String patientPhoto) {
        this.patientPhoto = patientPhoto;
    }

    public String getPatientBirthday() {
        return patientBirthday;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
