/*
 * Carries one position as a String, stored unchanged by the constructor.
 */
package cn.taltelor.haoyi.doctor.event;

public class FixVideoInquiryPosEvent {
    public String position;

    public FixVideoInquiryPosEvent(String position) {
        this.position = position;
    }
}
