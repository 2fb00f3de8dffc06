/*
 * Pairs an inquiry id with a management status string; both fields are public, mutable and stored
 * unchanged.
 */
package cn.taltelor.haoyi.doctor.event;

public class ChangeManageStatusEvent {
    public String inquiryId;
    public String patientManageStatus;

    public ChangeManageStatusEvent(String inquiryId, String patientManageStatus) {
        this.inquiryId = inquiryId;
        this.patientManageStatus = patientManageStatus;
    }
}
