/*
 * Carries one record id String in a public field set by the constructor.
 */
package cn.taltelor.haoyi.doctor.event;

public class InquiryAutoEndEvent {
    public String getInquiryRecId;

    public InquiryAutoEndEvent(String getInquiryRecId) {
        this.getInquiryRecId = getInquiryRecId;
    }
}
