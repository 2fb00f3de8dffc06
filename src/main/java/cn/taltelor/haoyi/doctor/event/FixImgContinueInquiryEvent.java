/*
 * Carries one position as a String, stored unchanged by the constructor.
 */
package cn.taltelor.haoyi.doctor.event;

public class FixImgContinueInquiryEvent {
    public String position;

    public FixImgContinueInquiryEvent(String position) {
        this.position = position;
    }
}
