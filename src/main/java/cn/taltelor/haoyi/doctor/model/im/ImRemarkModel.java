/*
 * Mutable holder for a conversation's group flag, the other side's name and photo, and a patient's
 * name, gender name and age. The age is held as text, not a number. Each setter stores its
 * argument as given, with no checks, and each getter returns it unchanged. Until set, the text
 * fields read null and chatGroup reads false.
 */
package cn.taltelor.haoyi.doctor.model.im;

public class ImRemarkModel {
    private boolean chatGroup;
    private String otherSideName;
    private String otherSidePhoto;
    private String patientGenderName;
    private String patientAge;
    private String patientName;

    public String getOtherSidePhoto() {
        return otherSidePhoto;
    }

    public void setOtherSidePhoto(String otherSidePhoto) {
        this.otherSidePhoto = otherSidePhoto;
    }

    public boolean isChatGroup() {
        return chatGroup;
    }

    public void setChatGroup(boolean chatGroup) {
        this.chatGroup = chatGroup;
    }

    public String getOtherSideName() {
        return otherSideName;
    }

    public void setOtherSideName(String otherSideName) {
        this.otherSideName = otherSideName;
    }

    public String getPatientGenderName() {
        return patientGenderName;
    }

    public void setPatientGenderName(String patientGenderName) {
        this.patientGenderName = patientGenderName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
