/*
 * Carries one position as a String, stored unchanged by the constructor.
 */
package cn.taltelor.haoyi.doctor.event;

public class FixImgInquiryPosEvent {
    public String position;

    public FixImgInquiryPosEvent(String position) {
        this.position = position;
    }
}
