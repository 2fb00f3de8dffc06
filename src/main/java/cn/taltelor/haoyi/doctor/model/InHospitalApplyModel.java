/*
 * Holds one admission application: its id, the patient's name, the creation time, the applying
 * staff member's id and the patient's user id, all as strings with plain accessors.
 */
package cn.taltelor.haoyi.doctor.model;

/** Admission application waiting for review. */
public class InHospitalApplyModel {

    private String id;
    private String patientName;
    private String createTime;
    /**
     * applyStaffId identifies who applied and is separate from userId below, which identifies the
     * patient. Swapping the two would address the wrong person.
     */
    private String applyStaffId;
    /** The patient's user id: the session id of the chat with the patient. */
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApplyStaffId() {
        return applyStaffId;
    }

    public void setApplyStaffId(String applyStaffId) {
        this.applyStaffId = applyStaffId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
