/*
 * The empty-string default is always overwritten, so null input stays null.
 */
package cn.taltelor.haoyi.doctor.event;

public class SendMenzhenBingliEvent {
    public String inquiryRecId = "";
    public SendMenzhenBingliEvent(String inquiryRecId) {
        this.inquiryRecId = inquiryRecId;
    }
}
